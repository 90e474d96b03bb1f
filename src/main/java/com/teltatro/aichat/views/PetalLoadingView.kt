/*
 * Draws a ring of rounded bars ("petals") that fill one by one and then empty one by one, looping
 * while the view is attached. Count, size, step time and colors are read from styled attributes
 * when the view is built. Attaching starts a ValueAnimator and detaching cancels it. Each animator
 * frame sets currentPetal and forward and then redraws.
 */
package com.teltatro.aichat.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.teltatro.AppResources
import com.zalsalix.ext.alpha
import com.zalsalix.ext.requireAttrColor

class PetalLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var currentPetal = 0
    /**
     * These defaults match the fallbacks passed in init, which are used when an attribute is
     * absent.
     */
    private var petalCount = 20
    private var petalWidth = 5f
    private var petalHeight = 10f
    private var animationDuration = 100L
    private var activeColor = Color.BLACK
    private var inactiveColor = Color.LTGRAY
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val petalRect = RectF()
    private var animator: ValueAnimator? = null
    private var forward = true

    init {
        // Attribute indices into the PetalLoadingView styleable array
        val a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.PetalLoadingView)
        petalCount = a.getInt(3, 20)
        petalWidth = a.getDimension(5, 5f)
        petalHeight = a.getDimension(4, 10f)
        animationDuration = a.getInt(2, 100).toLong()
        activeColor = a.getColor(0, context.requireAttrColor(2130969030))
        // The inactive fallback is the active fallback color passed through alpha with 0.3f.
        inactiveColor = a.getColor(
            1,
            alpha(context.requireAttrColor(2130969030), 0.3f)
        )
        // The TypedArray is recycled only after every value has been read from it.
        a.recycle()
        activePaint.color = activeColor
        inactivePaint.color = inactiveColor
    }

    private fun startAnimation() {
        // The value runs from 0 to 2·petalCount: the first half fills the ring and the second half
        // empties it. Each step lasts animationDuration, so the defaults give 20 × 2 × 100 ms =
        // 4000 ms per loop.
        animator = ValueAnimator.ofInt(0, petalCount * 2).apply {
            duration = animationDuration * petalCount * 2
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                // With 20 petals, value 5 gives currentPetal 6 and forward true, so petals 1–6 are
                // active. Value 25 also gives 6 but forward false, so petals 1–6 are inactive and
                // 7–20 are active.
                currentPetal = (value % petalCount) + 1
                forward = value < petalCount
                invalidate()
            }
            start()
        }
    }

    private fun stopAnimation() {
        animator?.cancel()
        // Clearing the field lets the next attach create a new animator.
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // Petals are centered on a circle whose radius is 70% of the smaller half-dimension.
        val radius = minOf(cx, cy) * 0.7f

        canvas.save()
        canvas.translate(cx, cy)
        for (i in 1..petalCount) {
            val paint = if (forward) {
                if (i <= currentPetal) activePaint else inactivePaint
            } else {
                if (i <= currentPetal) inactivePaint else activePaint
            }
            // Each petal is placed pointing straight up from the origin. The rotate at the end of
            // each pass turns the canvas, so the next petal lands 360/petalCount degrees further
            // round.
            petalRect.set(
                -petalWidth / 2,
                -radius - petalHeight / 2,
                petalWidth / 2,
                -radius + petalHeight / 2
            )
            canvas.drawRoundRect(petalRect, petalWidth / 2, petalWidth / 2, paint)
            canvas.rotate(360f / petalCount)
        }
        // Restoring undoes the translate and all of the rotations.
        canvas.restore()
    }
}
