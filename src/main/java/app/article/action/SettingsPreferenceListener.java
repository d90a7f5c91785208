/*
 * One listener class serves several settings preferences, with type picking a branch in each
 * callback. onPreferenceClick handles an email chooser (1), a web page opened in a custom tab (3)
 * and the privacy policy (any other value). onPreferenceChange handles font size (0), content
 * language (2) and theme (any other value). The same type therefore means different things in the
 * two callbacks: type 0 opens the privacy policy on a click but handles font size on a change.
 * Every change branch logs an analytics event with the new value as item_id and returns true, so
 * the preference also keeps the value.
 */
package app.article.action;

import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;

import app.ads.AppUiKt;
import app.ads.SourceFilter;

import daltania.App;
import daltania.R;
import daltania.ui.SettingsFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.Fragment;

import languages.Languages;

import support.NullChecks;

import text.StringOps;

import theme.ThemeHelper;

import java.io.Serializable;

public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int type;
    public final SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int type = this.type;
        Fragment fragment = this.fragment;
        switch (type) {
            case 1:
                {
                    int code = SettingsFragment.defaultCode;
                    NullChecks.checkParameterNotNull("this$0", fragment);
                    NullChecks.checkParameterNotNull("it", preference);
                    // SENDTO with a bare mailto: URI limits the choice to email apps. The address
                    // and the subject both come from string resources.
                    String[] addresses = new String[1];
                    Context context = fragment.requireContext();
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    addresses[0] = context.getString(R.string.settings_send_mail_address);
                    intent.putExtra("android.intent.extra.EMAIL", addresses);
                    intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.settings_send_email));
                    // If no app can take the intent, the exception is swallowed and the click is
                    // still reported as handled.
                    try {
                        context.startActivity(Intent.createChooser(intent, "Email"));
                    } catch (ActivityNotFoundException e) {}
                    return true;
                }
            case 3:
                {
                    int code = SettingsFragment.defaultCode;
                    NullChecks.checkParameterNotNull("this$0", fragment);
                    NullChecks.checkParameterNotNull("it", preference);
                    Context context = fragment.requireContext();
                    String string = context.getString(R.string.settings_send_email);
                    NullChecks.checkExpressionNotNull("getString(...)", string);
                    // The page name is built from the settings_send_email string, with
                    // StringOps.replace given ' ' and '_', and a utm_source=app query is appended.
                    AppUiKt.openCustomTab(context,
                            Uri.parse("https://site.example/app/" + StringOps.replace(string, ' ', '_')
                            + ".html?utm_source=app"), false);
                    return true;
                }
            default:
                {
                    int code = SettingsFragment.defaultCode;
                    NullChecks.checkParameterNotNull("this$0", fragment);
                    NullChecks.checkParameterNotNull("it", preference);
                    AppUiKt.openPrivacyPolicy(fragment.requireContext());
                    return true;
                }
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        int type = this.type;
        SettingsFragment fragment = this.fragment;
        switch (type) {
            case 0:
                {
                    int code = SettingsFragment.defaultCode;
                    NullChecks.checkParameterNotNull("this$0", fragment);
                    NullChecks.checkParameterNotNull("<anonymous parameter 0>", preference);
                    NullChecks.checkParameterNotNull("newValue", serializable);
                    // Preference values arrive as strings here, and any other type fails this
                    // cast.
                    String value = (String) serializable;
                    FirebaseAnalytics analytics = fragment.analytics;
                    if (analytics == null) {
                        NullChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", value);
                    analytics.logEvent("change_font_size", bundle);
                    SharedPreferences preferences = App.preferences;
                    // The value must parse as a float, for example "1.2"; anything else throws
                    // NumberFormatException after the event has already been logged.
                    App.settings.sourceWeight = Float.parseFloat(value);
                    return true;
                }
            case 2:
                {
                    int code = SettingsFragment.defaultCode;
                    NullChecks.checkParameterNotNull("this$0", fragment);
                    NullChecks.checkParameterNotNull("<anonymous parameter 0>", preference);
                    NullChecks.checkParameterNotNull("newValue", serializable);
                    String value = (String) serializable;
                    FirebaseAnalytics analytics = fragment.analytics;
                    if (analytics == null) {
                        NullChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", value);
                    analytics.logEvent("change_content_language", bundle);
                    SharedPreferences preferences = App.preferences;
                    App.settings.sourceKey = value;
                    SourceFilter settings = App.settings;
                    // The language must exist in Languages.mapping. An unknown value fails
                    // checkNotNull after sourceKey has already been written.
                    Object mapped = Languages.mapping.get(value);
                    NullChecks.checkNotNull(mapped);
                    // fallbackSource receives the Languages.mapping entry for the chosen language.
                    settings.fallbackSource = mapped;
                    return true;
                }
            default:
                {
                    int code = SettingsFragment.defaultCode;
                    NullChecks.checkParameterNotNull("this$0", fragment);
                    NullChecks.checkParameterNotNull("<anonymous parameter 0>", preference);
                    NullChecks.checkParameterNotNull("newValue", serializable);
                    String value = (String) serializable;
                    FirebaseAnalytics analytics = fragment.analytics;
                    if (analytics == null) {
                        NullChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", value);
                    analytics.logEvent("change_dark_theme", bundle);
                    // On API 31 and later the choice goes to UiModeManager for this app; earlier
                    // versions pass the raw string to ThemeHelper.
                    if (Build.VERSION.SDK_INT >= 31) {
                        Context context = fragment.requireContext();
                        // 1 = light, 2 = dark, 0 = follow the system
                        int mode = NullChecks.areEqual(value, "light") ? 1 : NullChecks.areEqual(value, "dark") ? 2 : 0;
                        // An unknown string such as "system" also maps to 0. If the service is
                        // null the theme is left unchanged, even though the event was already
                        // logged.
                        UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
                        if (uiModeManager != null) {
                            uiModeManager.setApplicationNightMode(mode);
                        }
                    } else {
                        ThemeHelper.apply(value);
                    }
                    return true;
                }
        }
    }
}
