package textfield;

import android.widget.EditText;

/** Stand-in for material's password-toggle end icon, which ClickRouter's other types serve. */
public final class PasswordToggleAction {
    public EditText editText;

    public void refreshIconState() {
    }
}
