package textfield;

import android.widget.EditText;

/** Stand-in for material's clear-text end icon, which ClickRouter's type 3 serves. */
public final class ClearTextAction {
    public EditText editText;

    public void refreshIconState() {
    }
}
