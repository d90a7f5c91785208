/*
 * Plain Dialog that uses the dialog_rate layout as its content. The button behavior is supplied by
 * onShow listeners, and requestCode is always 0.
 */
package app.article.action;

import android.app.Dialog;
import android.content.Context;

import daltania.R;

public final class RateDialog extends Dialog {
    public static final int requestCode;

    public RateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_rate);
    }

    static {
        requestCode = 0;
    }
}
