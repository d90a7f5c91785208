/*
 * Sets up a RateDialog's buttons when the dialog is shown. Type 0 turns it into a single-action
 * prompt: it sets the title to rate_us, relabels the main button to more_apps and attaches an
 * ActionClickListener to it, and hides the remind button. Any other type keeps both buttons:
 * rate-now opens the store listing and dismisses, and remind only dismisses.
 */
package app.article.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import daltania.R;

import clicks.ActionClickListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import support.NullChecks;

public final class RateDialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Chooses the onShow branch. FeedLambda passes 0 and NavDestinationListener passes 1.
     */
    public final int type;
    public final RateDialog rateDialog;
    public final FirebaseAnalytics firebaseAnalytics;
    public final Context context;

    public RateDialogShowListener(RateDialog rateDialog, FirebaseAnalytics firebaseAnalytics, Context context, int type) {
        this.type = type;
        this.rateDialog = rateDialog;
        this.firebaseAnalytics = firebaseAnalytics;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int type = this.type;
        Context context = this.context;
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        Dialog dialog = this.rateDialog;
        switch (type) {
            case 0:
                {
                    NullChecks.checkParameterNotNull("$rateDialog", dialog);
                    NullChecks.checkParameterNotNull("$firebaseAnalytics", firebaseAnalytics);
                    NullChecks.checkParameterNotNull("$context", context);
                    ((TextView) dialog.findViewById(R.id.textRateDialogTitle)).setText(R.string.rate_us);
                    Button button = (Button) dialog.findViewById(R.id.buttonRateUs);
                    button.setText(R.string.more_apps);
                    button.setOnClickListener(new ActionClickListener(firebaseAnalytics, 3, context));
                    // 8 is View.GONE, so the dialog offers only the one button.
                    dialog.findViewById(R.id.buttonRemind).setVisibility(8);
                    return;
                }
            default:
                NullChecks.checkParameterNotNull("$rateDialog", dialog);
                NullChecks.checkParameterNotNull("$firebaseAnalytics", firebaseAnalytics);
                NullChecks.checkParameterNotNull("$context", context);
                dialog.findViewById(R.id.buttonRateUs).setOnClickListener(new RateNowClickListener(firebaseAnalytics, context, dialogInterface));
                // ClickRouter type 1 simply dismisses the DialogInterface received by onShow.
                dialog.findViewById(R.id.buttonRemind).setOnClickListener(new ClickRouter(1, dialogInterface));
                return;
        }
    }
}
