/*
 * Handles the rate-now button: it logs click_rate_now, opens the store listing through a VIEW
 * intent with a market: URI, and then dismisses the dialog it was given.
 */
package app.article.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import support.NullChecks;

public final class RateNowClickListener implements View.OnClickListener {
    public final Context context;
    public final FirebaseAnalytics firebaseAnalytics;
    public final DialogInterface dialog;

    public RateNowClickListener(FirebaseAnalytics firebaseAnalytics, Context context, DialogInterface dialog) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        NullChecks.checkParameterNotNull("$firebaseAnalytics", firebaseAnalytics);
        Context context = this.context;
        NullChecks.checkParameterNotNull("$context", context);
        firebaseAnalytics.logEvent("click_rate_now", null);
        int code = RateDialog.requestCode;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
        // When no app can handle the market URI, the ActivityNotFoundException is ignored and the
        // dismiss call below still runs, so the dialog closes either way.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {}
        dialog.dismiss();
    }
}
