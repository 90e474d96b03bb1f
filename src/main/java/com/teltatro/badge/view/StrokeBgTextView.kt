/*
 * A text view that thickens its glyphs by filling and stroking them in one pass, with width sW and
 * round joins.
 */
package com.teltatro.badge.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class StrokeBgTextView : AppCompatTextView {
    var sW = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * The paint is set before super.onDraw so the text drawing uses it; sW is read on each draw
     * and stays 0 until a caller sets it.
     */
    override fun onDraw(canvas: Canvas) {
        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeJoin = Paint.Join.ROUND // 角的连接处的形状
            strokeWidth = sW // 画笔的粗细
        }
        super.onDraw(canvas)
    }
}
