package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here). There is no ad server: a request that
 * names a test device gets a plain test ad, any other request fails. Answers arrive on the main thread.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing in this stub, unlike the SDK's initialize, which starts the SDK and its
     * adapters.
     */
    public static void initialize(Context context) {
    }
}
