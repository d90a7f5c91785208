/*
 * Listener for a failed consent information update that only writes the error's code and message
 * as a warning under the Consent tag; the type is stored but not read here.
 */
package helpers;

import android.util.Log;

import consent.ConsentInformation;

import support.ErrorInfo;

/**
 * Type 1: a consent information update failed; it is logged and the app goes on without ads.
 */
public final class ConsentWrapper implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int type;

    public ConsentWrapper(int type) {
        this.type = type;
    }

    @Override
    public final void onConsentInfoUpdateFailure(ErrorInfo error) {
        Log.w("Consent", error.code + ": " + error.message);
    }
}
