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

import collections.Collections;

import com.google.firebase.analytics.FirebaseAnalytics;

import compat.Strings;

import data.SourceLinks;

import fragments.IndexedCallback;

import holder.AppHolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import preferences.PreferenceFragment;
import preferences.PreferenceHelper;
import preferences.PreferenceInflater;
import preferences.PreferenceManager;

import runtime.Intrinsics;

import tasks.UpdateRunnable;

import app.ads.AppUiKt;

/**
 * Builds the settings screen from XML and attaches a change or click handler to each known
 * preference that is present.
 */
public final class SettingsFragment extends PreferenceFragment {
    public static final int defaultCode = 0;
    public FirebaseAnalytics analytics;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter("view", view);
        super.onViewCreated(view, bundle);
        ((Toolbar) view.findViewById(R.id.toolbar)).setTitle(2131951873);
        AppUiKt.setupToolbar(this, view);
    }
    /**
     * Requires preferenceManager, which exists only after super.onCreate; otherwise a
     * RuntimeException is thrown.
     */
    @Override
    public void onCreatePreferences(String s) {
        PreferenceManager preferenceManager = this.preferenceManager;
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        // Inflate the preference XML and install it as the root screen.
        Context context = this.requireContext();
        // While noCommit is true, values written during inflation stay in one editor that is
        // applied once below. The flag is cleared after that.
        preferenceManager.noCommit = true;
        PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
        XmlResourceParser xml = context.getResources().getXml(2132148228);
        PreferenceGroup group;
        try {
            group = inflater.inflate(xml);
        }
        finally {
            xml.close();
        }
        PreferenceScreen screen = (PreferenceScreen)group;
        Preference preference = screen;
        preference.onAttachedToHierarchy(preferenceManager);
        SharedPreferences.Editor d = preferenceManager.editor;
        if (d != null) {
            d.apply();
        }
        boolean z = false;
        preferenceManager.noCommit = false;
        // With a key, the nested screen under that key becomes the root; anything else under that
        // key causes an IllegalArgumentException.
        if (s != null) {
            preference = screen.findPreference(s);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(Strings.format("Preference object with key ", s, " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen screen1 = (PreferenceScreen)preference;
        PreferenceManager s0 = this.preferenceManager;
        PreferenceGroup g = s0.preferenceScreen;
        // Replacing the root detaches the old screen. A refresh message is queued only if the
        // fragment is attached and none is already pending; otherwise hasPendingRefresh keeps it
        // for later.
        if (screen1 != g) {
            if (g != null) {
                g.onDetached();
            }
            s0.preferenceScreen = screen1;
            if (screen1 != null) {
                this.hasPendingRefresh = true;
                if (this.isAttached) {
                    Handler x0 = this.handler;
                    if (!x0.hasMessages(1)) {
                        x0.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
        // Set before the listeners are attached, since they are created with this fragment.
        this.analytics = AnalyticsHolder.getAnalytics();
        Preference preference1 = (ListPreference)this.findPreference(this.getString(2131951849));
        if (preference1 != null) {
            preference1.mOnChangeListener = new SettingsPreferenceListener(this, 0);
        }
        Preference preference2 = (ListPreference)this.findPreference(this.getString(2131951854));
        if (preference2 != null) {
            preference2.mOnChangeListener = new SettingsPreferenceListener(this, 4);
        }
        MultiSelectListPreference preference3 = (MultiSelectListPreference)this.findPreference(this.getString(2131951846));
        if (preference3 != null) {
            SharedPreferences preferences = App.preferences;
            // Entries and values come from the same list, so each label equals its stored value.
            preference3.mEntries = (CharSequence[])((Collection)AppHolder.getSourceFilter().getAllSources()).toArray(new String[0]);
            preference3.mEntryValues = (CharSequence[])((Collection)AppHolder.getSourceFilter().getAllSources()).toArray(new String[0]);
            preference3.setValues(Collections.toSet((Iterable) (List)AppHolder.getSourceFilter().enabledSources));
            HashSet q0 = preference3.mValues;
            // The summary is the selection count, for example three enabled sources give "3"; with
            // no value set it reads "null".
            preference3.setSummary(String.valueOf((Object)(q0 != null ? Integer.valueOf(q0.size()) : null)));
            preference3.mOnChangeListener = new IndexedCallback(this, 3, preference3);
        }
        Preference preference4 = (ListPreference)this.findPreference(this.getString(2131951850));
        if (preference4 != null) {
            // Shown only when there is more than one option; with exactly one option it is hidden.
            if (SourceLinks.options.size() > 1) {
                z = true;
            }
            if (preference4.mVisible != z) {
                preference4.mVisible = z;
                PreferenceHelper b0 = preference4.mListener;
                if (b0 != null) {
                    Handler h = b0.handler;
                    // Any pending sync is removed before posting, so only one is queued per
                    // change.
                    UpdateRunnable i = b0.syncRunnable;
                    h.removeCallbacks(i);
                    h.post(i);
                }
            }
            preference4.mOnChangeListener = new SettingsPreferenceListener(this, 2);
        }
        Preference preference5 = this.findPreference(this.getString(2131951852));
        if (preference5 != null) {
            preference5.mOnClickListener = new SettingsPreferenceListener(this, 5);
        }
        Preference preference6 = this.findPreference(this.getString(2131951845));
        if (preference6 != null) {
            preference6.mOnClickListener = new SettingsPreferenceListener(this, 3);
        }
        Preference preference7 = this.findPreference(this.getString(2131951847));
        if (preference7 != null) {
            preference7.mOnClickListener = new SettingsPreferenceListener(this, 1);
        }
    }
}
