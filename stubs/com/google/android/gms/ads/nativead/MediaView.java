package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Stand-in for the SDK's media view; test ads have no media, so it stays empty. */
public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here. The SDK's MediaView applies the scale type to its image.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
