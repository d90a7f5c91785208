package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the SDK's banner size, in dp. */
public final class AdSize {
    /** No valid size. */
    public static final AdSize k = new AdSize(0, 0);

    public final int width;
    public final int height;
    /** Set for an anchored adaptive banner. */
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
