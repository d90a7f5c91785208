package app.ads;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Once d() sets visible it is never cleared here, so later b() calls cannot hide the view again.
 */
public final class ViewVisibilityController extends S1.c_2 {
    public final FrameLayout view;

    public boolean visible;

    public ViewVisibilityController(FrameLayout view){
        this.view = view;
    }

    // Hides the view unless it has already been shown.
    @Override
    public final void b(S1.m_2 state) {
        if(!visible) view.setVisibility(View.GONE);
    }

    @Override
    public final void d() {
        visible = true;
        view.setVisibility(View.VISIBLE);
    }
}
