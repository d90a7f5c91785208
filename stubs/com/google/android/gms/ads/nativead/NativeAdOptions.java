package com.google.android.gms.ads.nativead;

/** Stand-in for the SDK's native ad options; the defaults are all there is. */
public final class NativeAdOptions {
    public static final class Builder {
        /**
         * Defaults only; the SDK's Builder also offers setters for these options.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
