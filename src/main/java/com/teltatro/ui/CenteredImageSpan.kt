/*
 * An ImageSpan that centres its drawable vertically on the line's text metrics instead of resting
 * it on the baseline.
 */
package com.teltatro.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan : ImageSpan {
    constructor(drawable: Drawable?) : super(drawable!!) {}
    constructor(bitmap: Bitmap?) : super(bitmap!!) {}

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
                      bottom: Int, paint: Paint) {
        // image to draw
        val drawable: Drawable = getDrawable()
        // font metrics of text to be replaced
        val fm = paint.fontMetricsInt
        // Example: baseline y=100, ascent -30, descent 10 give a text centre of (110+70)/2=90. A
        // drawable with bottom 20 gets transY 80 and spans 80 to 100.
        val transY: Int = (y + fm.descent + y + fm.ascent) / 2 -
                drawable.bounds.bottom / 2
        // Save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
