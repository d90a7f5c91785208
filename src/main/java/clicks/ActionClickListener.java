/*
 * Handles a tap by logging a click_more_apps analytics event with no parameters, then opening this
 * app's page in an app store through a market URI built from the package name.
 */
package clicks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Type 3, the update dialog's button: logs the click and opens the app's store page.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final FirebaseAnalytics firebaseAnalytics;
    public final int type;
    public final Context context;

    public ActionClickListener(FirebaseAnalytics firebaseAnalytics, int type, Context context) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        firebaseAnalytics.logEvent("click_more_apps", null);
        // The event is logged before the store is opened, so the tap is counted even when no
        // activity can handle the URI; that ActivityNotFoundException is caught and dropped, so
        // the tap then shows nothing.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
        }
    }
}
