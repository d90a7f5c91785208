package consent;

import android.app.Activity;

import delegates.ConsentForm;

import support.ErrorInfo;

/**
 * Stand-in for the consent SDK (UMP, not served here). Every consent information update succeeds,
 * no consent form is ever required, and ads may be requested once an update has succeeded.
 */
public final class ConsentInformation implements ConsentState {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ErrorInfo error);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(ErrorInfo error);
    }

    public final Object lock = new Object();
    public boolean requested;
    public final ConsentForm consentForm = new ConsentForm(this);
    public boolean updated;

    public boolean isReady() {
        return updated;
    }

    @Override
    public boolean isAllowed() {
        return isReady();
    }

    /** No form is required, so the listener hears at once, with no error, that none was shown. */
    public void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
