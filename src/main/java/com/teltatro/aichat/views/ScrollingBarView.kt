/*
 * Draws a row of 20 rounded bars, centred vertically, whose heights follow a stream of volume
 * samples. addSample shifts the target heights one slot right, puts the newest value at index 0
 * and requests a redraw. onDraw moves each displayed height 15% of the way toward its target per
 * frame and keeps asking for animation frames until every bar is within 0.01 of its target.
 * Heights are fractions of the view height, so a sample of 1.0 fills 80% of it.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ScrollingBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Config
    private val barCount = 20

    // Data
    // Normalized heights
    private val targetHeights = FloatArray(barCount) { 0.0f }
    private val currentHeights = FloatArray(barCount) { 0.0f }

    // Config
    private val easing = 0.15f // Adjust for faster/slower effect

    // Paint
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2C2D30")
        style = Paint.Style.FILL
    }

    /**
     * Add a new volume sample.
     * @param volume Normalized volume
     */
    fun addSample(volume: Float) {
        // Shift right
        for (i in barCount - 1 downTo 1) {
            // The value at index 19 is overwritten, so the oldest sample drops off the right edge.
            targetHeights[i] = targetHeights[i - 1]
        }
        // Add new at start (left side)
        targetHeights[0] = volume

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        val cy = h / 2f

        // Each bar gets an equal slot, with 60% as bar and 40% as gap split evenly on both sides.
        // For example, a width of 400 gives a 20px slot, a 12px bar and a 4px gap on each side.
        val barWidth = w / barCount
        val effectiveBarWidth = barWidth * 0.6f
        val padding = barWidth - effectiveBarWidth // Gap between bars

        // Rounded corners radius
        val radius = effectiveBarWidth / 2f

        var needsUpdate = false

        for (i in 0 until barCount) {
            // Interpolate
            val target = targetHeights[i]
            val current = currentHeights[i]
            val diff = target - current

            // Easing from 0 toward 1 gives 0.15, then 0.2775, and so on. Snapping to the target
            // once the difference is within 0.01 lets needsUpdate stay false, which stops the
            // frame loop.
            if (Math.abs(diff) > 0.01f) {
                currentHeights[i] = current + diff * easing
                needsUpdate = true
            } else {
                currentHeights[i] = target
            }

            val amp = currentHeights[i]

            // Scale amp to view height
            val barH = amp * h * 0.8f // 80% max

            val left = i * barWidth + padding / 2f
            val right = left + effectiveBarWidth

            val top = cy - barH / 2f
            val bottom = cy + barH / 2f

            canvas.drawRoundRect(left, top, right, bottom, radius, radius, barPaint)
        }

        if (needsUpdate) {
            postInvalidateOnAnimation()
        }
    }
}
