/*
 * One View.OnClickListener serves several kinds of click target. The int type chosen at
 * construction picks a branch, and target is cast to the class that branch expects. Type 0 asks a
 * RetryFragment's callback to retry, 1 dismisses a dialog, 3 clears a text field, 4 toggles a
 * dropdown, and any value not listed toggles password masking on a text field.
 */
package app.article.action;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import support.NullChecks;

import textfield.ClearTextAction;
import textfield.DropdownAction;
import textfield.PasswordToggleAction;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must match the class of target; otherwise the cast there
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ClickRouter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    RetryFragment retryFragment = (RetryFragment) target;
                    int code = RetryFragment.requestCode;
                    NullChecks.checkParameterNotNull("this$0", retryFragment);
                    RetryCallback listener = retryFragment.dismissListener;
                    // When the fragment has no callback set, the click does nothing.
                    if (listener != null) {
                        listener.retry();
                    }
                    return;
                }
            case 1:
                ((DialogInterface) target).dismiss();
                return;
            case 2:
                {
                    com.google.android.material.datepicker.l_2 picker = (com.google.android.material.datepicker.l_2) target;
                    int pickerCode = com.google.android.material.datepicker.l_2.f1;
                    picker.f0();
                    throw null;
                }
            case 3:
                {
                    ClearTextAction action = (ClearTextAction) target;
                    EditText editText = action.editText;
                    // With no attached EditText, nothing is cleared and the icon state is not
                    // refreshed.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        action.refreshIconState();
                    }
                    return;
                }
            case 4:
                ((DropdownAction) target).toggle();
                return;
            default:
                {
                    PasswordToggleAction action = (PasswordToggleAction) target;
                    TextView editText = action.editText;
                    if (editText != null) {
                        // The cursor position is saved before the transformation method changes so
                        // it can be put back afterwards. It is restored only when it was a real
                        // position (>= 0), because -1 means there is no selection.
                        int selectionEnd = editText.getSelectionEnd();
                        TextView current = action.editText;
                        // Text that is masked is unmasked by clearing the transformation. Anything
                        // else, including no transformation at all, becomes masked.
                        if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            action.editText.setTransformationMethod(null);
                        } else {
                            action.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selectionEnd >= 0) {
                            action.editText.setSelection(selectionEnd);
                        }
                        action.refreshIconState();
                    }
                    return;
                }
        }
    }
}
