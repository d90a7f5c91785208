/*
 * Serves two roles picked by its constructor arguments, with owner and captured cast in each
 * method. For a consent update, owner is a MainActivity and captured its ConsentInformation; for a
 * sources change, owner is a SettingsFragment and captured the MultiSelectListPreference. Built
 * for one role, an instance fails the casts in the other.
 */
package fragments;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import app.article.action.ActivityStateListener;

import consent.ConsentInformation;

import daltania.App;
import daltania.R;
import daltania.ui.MainActivity;
import daltania.ui.SettingsFragment;

import java.util.HashSet;
import java.util.Set;

/**
 * Type 2: consent information was updated on MainActivity's start. Type 3: the reader changed the
 * enabled sources in the settings.
 */
public final class IndexedCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        Preference.OnPreferenceChangeListener {
    public final Object owner;
    public final int type;
    public final Object captured;

    public IndexedCallback(Object owner, int type, Object captured) {
        this.owner = owner;
        this.type = type;
        this.captured = captured;
    }

    /** Shows the consent form if one is required; its outcome decides on the ads. */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainActivity activity = (MainActivity) owner;
        ConsentInformation information = (ConsentInformation) captured;
        // The form's result goes to handleResult of a new ActivityStateListener for the same
        // activity and consent information.
        information.loadAndShowConsentFormIfRequired(activity,
                new ActivityStateListener(activity, information)::handleResult);
    }

    /** Keeps the sources left out under the fallbacks key and the enabled ones in the settings. */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Set enabled = (Set) newValue;
        // Excluded sources are all known sources minus the chosen ones: known {a, b, c} with {a}
        // chosen stores {b, c} under the key named by R.string.fallbacks.
        HashSet excluded = new HashSet(App.settings.getSources());
        excluded.removeAll(enabled);
        App.preferences.edit().putStringSet(((SettingsFragment) owner).getString(R.string.fallbacks), excluded).apply();
        // enabledSources is recomputed from the excluded set right away, while apply writes the
        // preference in the background; returning true lets the preference keep the new value.
        App.settings.enabledSources = App.settings.excludeSources(excluded);
        ((MultiSelectListPreference) captured).setSummary(String.valueOf(enabled.size()));
        return true;
    }
}
