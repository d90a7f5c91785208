/*
 * Row decoration for the sources list: each row gets a bottom offset of 4 dp rounded to pixels,
 * e.g. 11 px at density 2.75.
 */
package decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small gap below each row of the sources list.
 */
public final class AnimationDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = Math.round(4 * view.getResources().getDisplayMetrics().density);
    }
}
