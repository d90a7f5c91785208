package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Stand-in for the SDK's native ad loader. */
public final class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Answers each of the count ads requested: a test ad, or an error when no test device is named. */
    public void loadAds(AdRequest request, int count) {
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            main.post(() -> {
                if (request.testDevices.isEmpty()) {
                    if (builder.listener != null) {
                        builder.listener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No ad server"));
                    }
                } else if (builder.onLoaded != null) {
                    builder.onLoaded.onNativeAdLoaded(new NativeAd("Test ad", "An ad for testing, from " + builder.adUnitId,
                            "Open", null, null, null, null, null));
                }
            });
        }
    }

    public static final class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener onLoaded;
        AdListener listener;

        /**
         * The context is not kept in this stub.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Ignored in this stub, unlike the SDK, which applies the options to the native ads it
         * loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
