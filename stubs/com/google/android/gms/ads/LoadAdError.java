package com.google.android.gms.ads;

/** Stand-in for the SDK's load error. */
public final class LoadAdError {
    /** The SDK's code for a request that no ad answered. */
    public static final int NO_FILL = 3;

    /**
     * Public fields here, where the SDK's LoadAdError exposes getCode and getMessage.
     */
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
