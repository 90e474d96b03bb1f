/*
 * Draws only a rounded-rectangle border, with no fill, colored by a diagonal two-color gradient.
 * Each onDraw rebuilds the gradient and path from the current width and height, so the border
 * follows size changes.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.zalsalix.ext.getDp

class GradientStrokeRectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke straddles the path, so the 5px inset used below keeps the outer half of this
        // 10px stroke inside the view.
        strokeWidth = 10f
    }
    private val rectF = RectF()
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 创建渐变色
        val colors = intArrayOf(
            Color.parseColor("#F3EEC0"),
            Color.parseColor("#FFD2AC")
        )

        val positions = floatArrayOf(0f, 1f)
        // The gradient runs from the top-left corner to the bottom-right corner, and CLAMP holds
        // the end colors beyond them.
        val gradient =
            LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
        strokePaint.shader = gradient

        // 设置矩形区域
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())

        // 设置圆角参数，圆角半径为15dp
        val radius = getDp(15)

        path.reset()
        // For a 200x100 view, the path runs from (5,5) to (195,95), so the stroke covers 0..10 px
        // in from each edge.
        path.addRoundRect(5f, 5f, width - 5f, height - 5f, radius.toFloat(), radius.toFloat(), Path.Direction.CW)

        // 绘制渐变边框
        canvas.drawPath(path, strokePaint)
    }
}
