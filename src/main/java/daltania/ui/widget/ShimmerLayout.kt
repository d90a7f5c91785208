/*
 * Frame layout that draws a moving light band over its children. onSizeChanged restarts an
 * endlessly repeating animator whose updates go to ShimmerAnimatorListener, along with the band
 * width. dispatchDraw paints a gradient rectangle at offset after the children, so the band lies
 * on top of them.
 */
package daltania.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.animation.ShimmerAnimatorListener

/**
 * Placeholder row that sweeps a light band across its children from left to right.
 */
class ShimmerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** Left edge of the band, in pixels. */
    var offset = 0
    /**
     * The band is 120 dp in pixels, e.g. 360 px at density 3.
     */
    private val band = (120 * resources.displayMetrics.density).toInt()
    private val paint = Paint()
    private var animator: ValueAnimator? = null

    init {
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Any previous animator is cancelled first, so a resize never leaves two animators
        // running.
        animator?.cancel()
        offset = -band
        // Runs from 0 to w + band, e.g. 0 to 1440 for a 1080 px row with a 360 px band, over 1.2 s
        // and then repeats; offset starts at -band, just off the left edge.
        animator = ValueAnimator.ofInt(0, w + band).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(ShimmerAnimatorListener(this@ShimmerLayout, -band, band))
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach stops the endless animation; it starts again only on the next size
        // change.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val left = offset.toFloat()
        // A new gradient each frame, running from transparent at both edges of the band to the
        // middle colour at its centre.
        paint.shader = LinearGradient(left, 0f, left + band, 0f,
            intArrayOf(Color.TRANSPARENT, 0x80FFFFFF.toInt(), Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
        canvas.drawRect(left, 0f, left + band, height.toFloat(), paint)
    }
}
