/*
 * Does not call the platform drawing. It fills the padded area with a translucent black track,
 * then draws the filled part from the left in a fixed colour.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal progress bar drawn as a pill: a light track with the filled part in front. */
class OvalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal) :
    ProgressBar(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0f || h <= 0f) return
        // A radius of half the height makes both ends fully round.
        val r = h / 2
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + w, paddingTop + h)
        paint.color = 0x33000000
        canvas.drawRoundRect(rect, r, r, paint)
        // With min 0, max 200 and progress 50, the fraction is 0.25; when max is not above min,
        // the bar stays empty.
        val fraction = if (max > min) (progress - min).toFloat() / (max - min) else 0f
        if (fraction > 0f) {
            // The fill is at least h wide, so a small progress still shows a round dot; it is
            // capped at the full width.
            rect.right = paddingLeft + maxOf(h, w * fraction.coerceAtMost(1f))
            paint.color = 0xFFFFB800.toInt()
            canvas.drawRoundRect(rect, r, r, paint)
        }
    }
}
