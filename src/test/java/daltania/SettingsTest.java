/*
 * Exercises the preference screen opened from the main menu. Each change must update App.settings
 * at once, log an analytics event and still hold after a restart. Preferences are looked up by
 * resource ids given as plain numbers. A choice is applied the way its list dialog would apply it,
 * through pick, which stores the value only when the change listener accepts it. Also covered: the
 * night mode set by the theme on both sides of API 31, refusal of an unknown language, hiding the
 * language list when only one option exists, and the privacy, about and mail links.
 */
package daltania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import daltania.ui.MainActivity;
import daltania.ui.SettingsFragment;

import data.SourceLinks;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends AppTest {
    static final String NEWS = "news.daltania.example", TECH = "tech.daltania.example", SPORT = "sport.daltania.example";

    static SettingsFragment open() {
        MainActivity activity = start().get();
        shadowOf(activity).clickMenuItem(R.id.settings);
        idle();
        // The settings screen is the primary navigation fragment inside the activity's own primary
        // navigation fragment, hence the two lookups.
        return (SettingsFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static <T extends Preference> T pref(SettingsFragment settings, int key) {
        return settings.findPreference(settings.getString(key));
    }

    /** As a list dialog applies a choice: stored only when the listener takes it. */
    static void pick(ListPreference preference, String value) {
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }

    /** Name and item of each event but screen views. */
    static List<String> events() {
        // Screen views are left out because every navigation logs one. An event without a bundle
        // shows as "null", as click_settings does.
        return analytics().events.stream().filter(e -> !e.first.equals("screen_view"))
                .map(e -> e.first + " " + (e.second == null ? null : e.second.getString("item_id"))).collect(Collectors.toList());
    }

    static Intent started() {
        return shadowOf(getApplication()).getNextStartedActivity();
    }


    @Test
    public void changesApplyNowAndAtNextStart() throws Exception {
        SettingsFragment settings = open();
        pick(pref(settings, 2131951849), "20");
        MultiSelectListPreference sources = pref(settings, 2131951846);
        List<String> enabled = Arrays.asList(NEWS, SPORT);
        HashSet<String> chosen = new HashSet<>(enabled);
        // Applied like pick: the values are stored only if the listener accepts them.
        if (sources.callChangeListener(chosen)) {
            sources.setValues(chosen);
        }
        pick(pref(settings, 2131951850), "italian");
        assertEquals(20f, App.settings.sourceWeight, 0);
        assertEquals(enabled, App.settings.enabledSources);
        // The summary is the number of chosen sources.
        assertEquals("2", sources.getSummary());
        assertEquals("it", App.settings.fallbackSource);
        // The sources change logs no event. The first event is the menu click that opened the
        // screen.
        assertEquals(Arrays.asList("click_settings null", "change_font_size 20", "change_content_language italian"), events());

        restart();
        assertEquals(20f, App.settings.sourceWeight, 0);
        assertEquals(enabled, App.settings.enabledSources);
        assertEquals("it", App.settings.fallbackSource);
        // Reopened after the restart, the list still offers all three sources in order and shows
        // the two chosen ones.
        sources = pref(open(), 2131951846);
        assertArrayEquals(new String[] {NEWS, TECH, SPORT}, sources.getEntryValues());
        assertEquals(chosen, sources.getValues());
        assertEquals("2", sources.getSummary());
    }

    @Test
    public void themeSetsTheNightMode() throws Exception {
        ListPreference theme = pref(open(), 2131951854);
        UiModeManager modes = getApplication().getSystemService(UiModeManager.class);
        String[] values = {"dark", "light", "system"};
        for (int i = 0; i < 3; i++) {
            pick(theme, values[i]);
            // dark, light and system give night modes 2, 1 and 0, which are UiModeManager's yes,
            // no and auto. Event 0 is the menu click, hence i + 1.
            assertEquals(values[i], 2 - i, shadowOf(modes).getApplicationNightMode());
            assertEquals("change_dark_theme " + values[i], events().get(i + 1));
        }
        // before API 31 the app sets it, and again at each start
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced through reflection and restored in finally, together with the default
        // night mode. Both are static and would otherwise carry over into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            pick(theme, "dark");
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // Cleared before the restart, so the next assertion shows that the start sets the mode
            // again.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            restart();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
    }

    @Test
    public void languageUnknownIsRefusedAndSingleIsHidden() {
        ListPreference language = pref(open(), 2131951850);
        assertTrue(language.isVisible());
        // A value outside the options throws NullPointerException from the listener and leaves the
        // language at en, stored as english.
        assertThrows(NullPointerException.class, () -> pick(language, "klingon"));
        assertEquals("en", App.settings.fallbackSource);
        assertEquals("english", language.getValue());

        // SourceLinks.options is static. Removing italian leaves a single option, so the list is
        // hidden, and finally puts italian back for other tests.
        SourceLinks.options.remove("italian");
        try {
            assertFalse(pref(open(), 2131951850).isVisible());
        } finally {
            SourceLinks.options.add("italian");
        }
    }

    @Test
    public void linksOpenPrivacyAboutAndMail() {
        SettingsFragment settings = open();
        pref(settings, 2131951852).performClick();
        assertEquals("about.newsreader.example", started().getData().getHost());

        pref(settings, 2131951845).performClick();
        // The page name is the string with its spaces turned into underscores.
        String page = settings.getString(R.string.settings_send_email).replace(' ', '_');
        assertEquals("https://site.example/app/" + page + ".html?utm_source=app", started().getDataString());

        pref(settings, 2131951847).performClick();
        Intent chooser = started();
        // The mail preference starts a chooser that wraps a mailto: intent addressed to the
        // configured address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {settings.getString(R.string.settings_send_mail_address)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
