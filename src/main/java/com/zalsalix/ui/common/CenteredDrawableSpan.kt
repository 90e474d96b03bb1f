/*
 * Replaces a span of text with a drawable centered vertically in its line, followed by a fixed
 * horizontal gap. getSize reserves the width and widens the line's metrics, and draw paints the
 * drawable using its bounds, which must be set before layout.
 */
package com.zalsalix.ui.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

class CenteredDrawableSpan(private val drawable: Drawable, private val gap: Int) :
    ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The vertical offset that centers the drawable between the line's top and bottom: top 0,
        // bottom 60 and height 40 give 10.
        val originX = (top + (bottom - top - drawable.bounds.height()) / 2).toFloat()
        canvas.run {
            save()
            translate(x, originX)
            drawable.draw(this)
            restore()
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawableHeight = drawable.bounds.height()
        // widen the line metrics so the drawable fits centered on the text
        fm?.run {
            val textCenter = (ascent + descent) / 2
            val halfHeight = drawableHeight / 2
            val fmAscent = textCenter - halfHeight
            // With ascent -40, descent 10 and height 60, the center is -15, so ascent becomes -45
            // and descent becomes 15. An odd height puts the extra pixel below the center.
            val fmDescent = textCenter + drawableHeight - halfHeight
            if (fmAscent < ascent) {
                ascent = fmAscent
            }
            if (fmDescent > descent) {
                descent = fmDescent
            }
        }
        // The gap is space to the right, since draw starts the drawable at x.
        return drawable.bounds.width() + gap
    }
}
