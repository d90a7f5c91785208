/*
 * Maps a stored theme name to AppCompat's default night mode, which holds for the whole process.
 */
package theme;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeHelper {
    private ThemeHelper() {
    }

    /** "light" and "dark" set the night mode; any other value, or none, follows the system. */
    public static void apply(String theme) {
        // The comparison is case-sensitive, so Dark follows the system.
        AppCompatDelegate.setDefaultNightMode("light".equals(theme) ? AppCompatDelegate.MODE_NIGHT_NO
                : "dark".equals(theme) ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
