/*
 * Abstract Dialog base class whose static requestCode is always 0.
 */
package app.article.action;

import android.app.Dialog;

public abstract class BaseDialog extends Dialog {
    public static final int requestCode;

    protected BaseDialog() {
        super(null);
    }

    static {
        requestCode = 0;
    }
}
