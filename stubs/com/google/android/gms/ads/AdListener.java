package com.google.android.gms.ads;

/** Stand-in for the SDK's ad listener. */
public abstract class AdListener {
    /**
     * Only two callbacks here. The SDK's AdListener also has click, open, close and impression
     * callbacks.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
