/*
 * Builds the settings screen from the preferences XML and attaches listeners to the preferences it
 * finds by key. onCreatePreferences inflates the XML, roots the screen at a nested screen when a
 * key is given, then wires change listeners on three list preferences and click listeners on three
 * plain ones, each a SettingsPreferenceListener variant picked by its integer. The multi-select
 * preference is filled from the sources in App.settings, has the enabled sources checked, and
 * shows their count as its summary. Analytics is assigned before any listener is attached.
 */
package daltania.ui;

import app.article.action.SettingsPreferenceListener;

import analytics.AnalyticsHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import daltania.App;
import daltania.R;

import kotlin.collections.CollectionsKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import data.SourceLinks;

import fragments.IndexedCallback;

import java.util.HashSet;
import java.util.Set;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import runtime.Intrinsics;

import app.ads.AppUiKt;

public final class SettingsFragment extends PreferenceFragmentCompat {
    public static final int defaultCode = 0;
    public FirebaseAnalytics analytics;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter("view", view);
        super.onViewCreated(view, bundle);
        ((Toolbar) view.findViewById(R.id.toolbar)).setTitle(2131951873);
        AppUiKt.setupToolbar(this, view);
    }
    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        PreferenceManager preferenceManager = this.getPreferenceManager();
        // The manager exists only after the fragment's own onCreate, so a null here means this was
        // called too early.
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        // Inflate the preference XML and install it as the root screen.
        Context context = this.requireContext();
        PreferenceScreen screen = preferenceManager.inflateFromResource(context, R.xml.preferences, null);
        Preference preference = screen;
        boolean z = false;
        // A null key shows the whole inflated tree; a key must name a nested PreferenceScreen,
        // otherwise an IllegalArgumentException is thrown.
        if (s != null) {
            preference = screen.findPreference(s);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + s + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen screen1 = (PreferenceScreen)preference;
        setPreferenceScreen(screen1);
        this.analytics = AnalyticsHolder.getAnalytics();
        Preference preference1 = (ListPreference)this.findPreference(this.getString(2131951849));
        // Each lookup returns null when the key is not in the XML, and that preference is then
        // skipped without error.
        if (preference1 != null) {
            preference1.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 0));
        }
        Preference preference2 = (ListPreference)this.findPreference(this.getString(2131951854));
        if (preference2 != null) {
            preference2.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 4));
        }
        MultiSelectListPreference preference3 = (MultiSelectListPreference)this.findPreference(this.getString(2131951846));
        if (preference3 != null) {
            SharedPreferences preferences = App.preferences;
            // Entries and values come from the same list, so each label shown is also the value
            // stored.
            preference3.setEntries((CharSequence[]) App.settings.getSources().toArray(new String[0]));
            preference3.setEntryValues((CharSequence[]) App.settings.getSources().toArray(new String[0]));
            preference3.setValues(CollectionsKt.toSet((Iterable) App.settings.enabledSources));
            Set q0 = preference3.getValues();
            // The summary is the number of checked sources, e.g. three enabled sources show "3";
            // if there are no values the text is "null".
            preference3.setSummary(String.valueOf((Object)(q0 != null ? Integer.valueOf(q0.size()) : null)));
            preference3.setOnPreferenceChangeListener(new IndexedCallback(this, 3, preference3));
        }
        Preference preference4 = (ListPreference)this.findPreference(this.getString(2131951850));
        if (preference4 != null) {
            // Shown only when more than one option exists, e.g. a single option hides it; its
            // listener is attached either way.
            if (SourceLinks.options.size() > 1) {
                z = true;
            }
            preference4.setVisible(z);
            preference4.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 2));
        }
        Preference preference5 = this.findPreference(this.getString(2131951852));
        if (preference5 != null) {
            preference5.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 5));
        }
        Preference preference6 = this.findPreference(this.getString(2131951845));
        if (preference6 != null) {
            preference6.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 3));
        }
        Preference preference7 = this.findPreference(this.getString(2131951847));
        if (preference7 != null) {
            preference7.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 1));
        }
    }
}
