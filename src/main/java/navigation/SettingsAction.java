/*
 * Directions object for the settings action id; each getArguments call builds a new empty Bundle,
 * so one caller filling it never affects another.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import daltania.R;

/**
 * Navigation action to the settings screen; it carries no arguments.
 */
public final class SettingsAction implements NavDirections {
    @Override
    public int getActionId() {
        return R.id.action_settings;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
