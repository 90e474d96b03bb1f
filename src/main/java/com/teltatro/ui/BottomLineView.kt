/*
 * Draws a thin filled bar in mainGreen along the bottom edge of a FrameLayout, inset from both
 * sides. The bar's bounds are worked out in onSizeChanged and then painted in onDraw, so it
 * follows the view's size each time that changes.
 */
package com.teltatro.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import com.teltatro.R
import com.zalsalix.ext.requireColor

class BottomLineView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    /**
     * The rectangle is drawn with FILL style, so its bounds alone set how thick the bar is.
     */
    private val paint: Paint =
        Paint().apply {
            color = requireColor(context, R.color.mainGreen)
            style = Paint.Style.FILL
            strokeWidth = 2f
        }

    private var startX = 0f
    private var endX = 0f
    private var startY = 0f
    private var endY = 0f

    init {
        // A FrameLayout skips onDraw by default, so without this call the bar would never be
        // painted.
        setWillNotDraw(false) // Important for drawing to happen in onDraw
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(startX, startY, endX, endY, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val lineWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics
        )

        // Half of 6dp is the inset at each end. For example, at density 2 the 6dp is 12px, so
        // startX is 6 and with w = 200 endX is 194.
        startX = lineWidthPx / 2
        endX = w - startX
        // The bar is 2px tall and sits 2px above the bottom edge, at any screen density.
        startY = h - 4f
        endY = h - 2f
    }
}
