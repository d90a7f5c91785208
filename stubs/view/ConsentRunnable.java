package view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentInformation;

import delegates.ConsentForm;

import runtime.LoadOptions;

/**
 * Stand-in for the consent SDK's update request: it always succeeds, and the success is reported
 * on the main thread, as the SDK does.
 */
public final class ConsentRunnable implements Runnable {
    public final ConsentForm form;
    public final Activity activity;
    public final LoadOptions options;
    public final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;
    public final ConsentInformation.OnConsentInfoUpdateFailureListener onFailure;
    public final int type;

    public ConsentRunnable(ConsentForm form, Activity activity, LoadOptions options,
                           ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                           ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int type) {
        this.form = form;
        this.activity = activity;
        this.options = options;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.type = type;
    }

    @Override
    public void run() {
        // The options, activity and type are ignored and onFailure is never called, whereas the
        // consent SDK applies the request parameters and can report a failed update.
        new Handler(Looper.getMainLooper()).post(() -> {
            form.information.updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }
}
