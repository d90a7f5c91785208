/*
 * Animation listener that moves a shimmer layout's offset on each frame and redraws the layout
 * once the new offset plus offsetEnd is no longer negative.
 */
package app.ui.animation

import android.animation.ValueAnimator
import daltania.ui.widget.ShimmerLayout

class ShimmerAnimatorListener(
    val shimmerLayout: ShimmerLayout,
    val offsetStart: Int,
    val offsetEnd: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        shimmerLayout.offset = offsetStart + animator.animatedValue as Int
        // For example, offsetStart -200 and an animated value of 120 give an offset of -80; with
        // offsetEnd 100 the sum is 20, so the layout is redrawn.
        if (shimmerLayout.offset + offsetEnd >= 0) {
            shimmerLayout.invalidate()
        }
    }
}
