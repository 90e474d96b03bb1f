/*
 * Splits the width into three equal slots and draws a star centred in each. One Path is reused:
 * star() rebuilds it before each draw.
 */
package com.zalsalix.ui.coursepath

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/** The three stars of a course unit, drawn side by side across the view. */
class CourseStarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFC700.toInt() }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = width / 3f
        // The radius fits the smaller of slot width and height, less 10%. For a 300x80 view, slot
        // = 100 and r = 40 * 0.9 = 36.
        val r = minOf(slot, height.toFloat()) / 2f * 0.9f
        for (i in 0 until 3) {
            star(slot * i + slot / 2, height / 2f, r)
            canvas.drawPath(path, paint)
        }
    }

    private fun star(cx: Float, cy: Float, r: Float) {
        path.reset()
        for (k in 0 until 10) {
            // Ten vertices, 36° apart and starting straight up, alternate between the outer radius
            // and an inner one at 45% of it.
            val radius = if (k % 2 == 0) r else r * 0.45f
            val a = Math.toRadians(-90.0 + k * 36.0)
            val x = cx + (radius * cos(a)).toFloat()
            val y = cy + (radius * sin(a)).toFloat()
            if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }
}
