/*
 * RecyclerView holder for an ad row whose root view is itself a NativeAdView. The constructor
 * casts the root, has NativeAdHelper bind the asset views once per holder, and keeps the root's
 * margin layout params.
 */
package app.feed;

import android.view.View;
import android.view.ViewGroup;

import app.ads.NativeAdHelper;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Ad row: the native ad view with its asset views bound, and the row's layout params.
 */
public final class AdHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final NativeAdView adView;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public AdHolder(View itemView) {
        super(itemView);
        adView = (NativeAdView) itemView;
        NativeAdHelper.bindViews(adView);
        layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
    }
}
