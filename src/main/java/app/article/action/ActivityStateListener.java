/*
 * Callback that takes an ErrorInfo result and then starts native ad setup for the held activity
 * only when the held ConsentState reports isAllowed(). It reads the error's code and message only
 * when error is not null, so a null error is accepted.
 */
package app.article.action;

import app.ads.NativeAdHelper;

import daltania.ui.MainActivity;

import consent.ConsentState;

import support.ErrorInfo;
import support.NullChecks;

import java.util.Arrays;

public final class ActivityStateListener {
    public final MainActivity activity;
    public final ConsentState settings;

    public ActivityStateListener(MainActivity activity, ConsentState settings) {
        this.settings = settings;
        this.activity = activity;
    }

    public final void handleResult(ErrorInfo error) {
        int code = MainActivity.defaultCode;
        MainActivity activity = this.activity;
        NullChecks.checkParameterNotNull("this$0", activity);
        String.format("%s: %s",
                Arrays.copyOf(new Object[]{error != null ? Integer.valueOf(error.code) : null, error != null ? error.message : null}, 2));
        // The consent check is the only gate on ad setup: it runs the same way whether or not an
        // error was passed.
        if (settings.isAllowed()) {
            NativeAdHelper.initialize(activity);
        }
    }
}
