package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Once onAdLoaded() sets visible it is never cleared here, so later failures cannot hide the
 * view again.
 */
public final class ViewVisibilityController extends AdListener {
    public final FrameLayout view;

    public boolean visible;

    public ViewVisibilityController(FrameLayout view){
        this.view = view;
    }

    // Hides the view unless it has already been shown.
    @Override
    public final void onAdFailedToLoad(LoadAdError state) {
        if(!visible) view.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoaded() {
        visible = true;
        view.setVisibility(View.VISIBLE);
    }
}
