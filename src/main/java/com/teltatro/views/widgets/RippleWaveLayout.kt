/*
 * Plays a staggered wobble on the LabelButton children of a PowerFlowLayout. startAnimation runs a
 * linear ValueAnimator over the total milliseconds and stores each value in elapsedTime, then
 * invalidates. drawChild turns that value into a per-child local time by subtracting index × 50ms.
 * It samples keyframe tracks whose values are in dp and times in ms, draws a translucent rounded
 * shadow behind the button's container, and then draws the child translated and scaled about the
 * container's center. When animator is null every child is drawn normally.
 */
package com.teltatro.views.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

class RippleWaveLayout(context: Context, attrs: AttributeSet?) : PowerFlowLayout(context, attrs) {

    /**
     * Multiplies every track value, which is in dp, to get pixels.
     */
    private val density = resources.displayMetrics.density
    private var animator: ValueAnimator? = null
    /**
     * Only read while animator is non-null. It is not reset at the end, but drawChild ignores it
     * once animator is null.
     */
    private var elapsedTime = 0

    companion object {
        /**
         * One button's run. TRANSLATE_Y and the inset tracks end exactly at 650.
         */
        private const val TOTAL_DURATION_MS = 650
        private const val STAGGER_DELAY_MS = 50
        private const val FADE_START_MS = 100

        private class Segment(
            val startTime: Int, val endTime: Int,
            val startValue: Float, val endValue: Float,
            val easing: PathInterpolator
        )

        private class KeyframeTrack(private val segments: Array<Segment>) {
            /**
             * Takes the first segment whose endTime is at or after time. A time on a boundary
             * therefore uses the earlier segment at fraction 1. Clamping the fraction at 0 makes
             * times before the first segment return its startValue; the inset tracks begin at 100.
             * Times after the last segment hold its endValue, so the scale tracks stay at 0 from
             * 550 to 650. Example: TRANSLATE_Y at 166 falls in 100–233, the raw fraction is 66/133
             * ≈ 0.50, and this is eased between -12.7 and -23.6.
             */
            fun valueAt(time: Int): Float {
                for (seg in segments) {
                    if (time <= seg.endTime) {
                        val localFraction = seg.easing.getInterpolation(
                            ((time - seg.startTime).toFloat() / (seg.endTime - seg.startTime)).coerceAtLeast(0f)
                        )
                        return seg.startValue + (seg.endValue - seg.startValue) * localFraction
                    }
                }
                return segments.last().endValue
            }
        }

        /**
         * Vertical offset in dp. Negative values move the button up. The track starts and ends at
         * 0.
         */
        private val TRANSLATE_Y_TRACK = KeyframeTrack(arrayOf(
            Segment(0, 83, 0f, 7.3f, PathInterpolator(0.01f, 0f, 0f, 1f)),
            Segment(83, 100, 7.3f, -12.7f, PathInterpolator(0.0f, 0f, 0f, 0f)),
            Segment(100, 233, -12.7f, -23.6f, PathInterpolator(0.1f, 0.53f, 0f, 0.92f)),
            Segment(233, 450, -23.6f, 4.4f, PathInterpolator(1f, -0.05f, 0.95f, 0.65f)),
            Segment(450, 567, 4.4f, -7.3f, PathInterpolator(0.09f, 0.75f, 0.4f, 0.95f)),
            Segment(567, 650, -7.3f, 0f, PathInterpolator(0.89f, -0.08f, 0.95f, 0.79f)),
        ))

        /**
         * Amount in dp removed from each side. Positive values shrink the button and negative
         * values widen it, and the track returns to 0.
         */
        private val SCALE_X_TRACK = KeyframeTrack(arrayOf(
            Segment(0, 83, 0f, -2.9f, PathInterpolator(0.01f, 0f, 0f, 1f)),
            Segment(83, 100, -2.9f, 5.7f, PathInterpolator(0.0f, 0f, 0f, 0f)),
            Segment(100, 233, 5.7f, 0f, PathInterpolator(0.01f, 0f, 0.15f, 1f)),
            Segment(233, 433, 0f, 0f, PathInterpolator(0.0f, 0f, 0f, 0f)),
            Segment(433, 450, 0f, -1.96f, PathInterpolator(0.0f, 0f, 0f, 0f)),
            Segment(450, 550, -1.96f, 0f, PathInterpolator(0.1f, 0.46f, 0.01f, 1f)),
        ))

        private val SCALE_Y_TRACK = KeyframeTrack(arrayOf(
            Segment(0, 83, 0f, 5.8f, PathInterpolator(0.01f, 0f, 0f, 1f)),
            Segment(83, 100, 5.8f, -2.53f, PathInterpolator(0.0f, 0f, 0f, 0f)),
            Segment(100, 233, -2.53f, 0f, PathInterpolator(0.01f, 0f, 0.15f, 1f)),
            Segment(233, 433, 0f, -2.53f, PathInterpolator(0.85f, 0f, 0.94f, 0.72f)),
            Segment(433, 450, -2.53f, 2.9f, PathInterpolator(0.0f, 0f, 0f, 0f)),
            Segment(450, 550, 2.9f, 0f, PathInterpolator(0.1f, 0.49f, 0.01f, 1f)),
        ))

        /**
         * Shadow insets in dp from the container's left, right and top edges. They are only
         * sampled from FADE_START_MS on.
         */
        private val INSET_LEFT_TRACK = KeyframeTrack(arrayOf(
            Segment(100, 233, 5.9f, 7.1f, PathInterpolator(0.1f, 0.53f, 0f, 0.92f)),
            Segment(233, 450, 7.1f, 1.27f, PathInterpolator(1f, -0.03f, 0.95f, 0.65f)),
            Segment(450, 567, 1.27f, 4.72f, PathInterpolator(0.09f, 0.75f, 0.4f, 0.95f)),
            Segment(567, 650, 4.72f, 3.64f, PathInterpolator(0.89f, -0.08f, 0.95f, 0.79f)),
        ))

        private val INSET_RIGHT_TRACK = KeyframeTrack(arrayOf(
            Segment(100, 233, 4.78f, 6.36f, PathInterpolator(0.1f, 0.53f, 0f, 0.92f)),
            Segment(233, 450, 6.36f, 4.78f, PathInterpolator(1f, -0.12f, 0.95f, 0.65f)),
            Segment(450, 567, 4.78f, 5.45f, PathInterpolator(0.09f, 0.75f, 0.4f, 0.95f)),
            Segment(567, 650, 5.45f, 3.64f, PathInterpolator(0.89f, -0.08f, 0.95f, 0.79f)),
        ))

        private val INSET_TOP_TRACK = KeyframeTrack(arrayOf(
            Segment(100, 233, 4.5f, 5f, PathInterpolator(0.1f, 0.53f, 0f, 0.92f)),
            Segment(233, 450, 5f, 4.3f, PathInterpolator(1f, -0.05f, 0.95f, 0.65f)),
            Segment(450, 567, 4.3f, 4.57f, PathInterpolator(0.09f, 0.75f, 0.41f, 1.08f)),
            Segment(567, 650, 4.57f, 3.64f, PathInterpolator(0.89f, 0.02f, 0.95f, 0.79f)),
        ))
    }

    /**
     * Black at alpha 40 out of 255.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 40
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (animator == null || child !is LabelButton) {
            return super.drawChild(canvas, child, drawingTime)
        }

        // The stagger uses the raw child index, which counts non-LabelButton children too.
        // Example: index 2 starts 100ms after index 0.
        val staggerIndex = indexOfChild(child)
        val time = elapsedTime - staggerIndex * STAGGER_DELAY_MS
        // Example: elapsedTime 120 at index 3 gives -30, so that child is drawn untransformed.
        if (time < 0 || time >= TOTAL_DURATION_MS) {
            return super.drawChild(canvas, child, drawingTime)
        }

        val container = child.mContainer
        // A zero-size container is drawn normally, which also avoids dividing by zero in the scale
        // below.
        if (container.width == 0 || container.height == 0) {
            return super.drawChild(canvas, child, drawingTime)
        }

        // Container origin in parent coordinates
        val containerLeft = child.left + container.left.toFloat()
        // container.top is relative to the child, so adding child.top converts it to this layout's
        // coordinates, the space the canvas uses here.
        val containerTop = child.top + container.top.toFloat()

        // --- Shadow layer (behind content) ---
        if (time >= FADE_START_MS) {
            // The top inset moves both the top and the bottom edges, so the shadow keeps the
            // container's height. It is drawn before the transform, so it does not follow
            // translateY.
            val leftInset = INSET_LEFT_TRACK.valueAt(time) * density
            val rightInset = INSET_RIGHT_TRACK.valueAt(time) * density
            val topInset = INSET_TOP_TRACK.valueAt(time) * density
            canvas.drawRoundRect(
                containerLeft + leftInset, containerTop + topInset,
                containerLeft + container.width - rightInset, containerTop + topInset + container.height,
                container.radius, container.radius, shadowPaint
            )
        }

        // --- Transform layer ---
        val scaleX = 1f - SCALE_X_TRACK.valueAt(time) * 2f * density / container.width
        // The dp amount is doubled for both sides and then divided by the size. Example: width
        // 100px, density 2 and track 5.7 give 1 − 5.7·2·2/100 = 0.772.
        val scaleY = 1f - SCALE_Y_TRACK.valueAt(time) * 2f * density / container.height
        val translateY = TRANSLATE_Y_TRACK.valueAt(time) * density

        // Save and restore keep this child's transform from reaching later children.
        val saved = canvas.save()
        // The translation comes first, so the scale pivot is also shifted by translateY.
        canvas.translate(0f, translateY)
        canvas.scale(scaleX, scaleY, containerLeft + container.width / 2f, containerTop + container.height / 2f)
        val result = super.drawChild(canvas, child, drawingTime)
        canvas.restoreToCount(saved)
        return result
    }

    override fun onDetachedFromWindow() {
        // Cancel also fires onAnimationEnd, which clears animator.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    fun startAnimation() {
        animator?.cancel()
        // Any earlier run is already cancelled, so with no children the buttons are simply left
        // untransformed.
        if (childCount == 0) return
        // Example: 5 children means the last one starts at 200ms, for 850ms in total.
        val lastButtonStart = (childCount - 1) * STAGGER_DELAY_MS
        val totalDuration = lastButtonStart + TOTAL_DURATION_MS
        val anim = ValueAnimator.ofInt(0, totalDuration).apply {
            duration = totalDuration.toLong()
            // Linear timing makes elapsedTime track real milliseconds. All easing comes from the
            // tracks.
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                elapsedTime = animation.animatedValue as Int
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The cancel in startAnimation runs this on the old animator before the new
                    // one is assigned, so the order of those steps keeps the new reference.
                    // invalidate then redraws the children untransformed.
                    this@RippleWaveLayout.animator = null
                    invalidate()
                }
            })
        }
        animator = anim
        anim.start()
    }
}
