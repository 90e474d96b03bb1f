/*
 * Draws a decorative tag shape: a rectangle whose left side is a curved slant and whose top-right
 * corner is rounded, filled with a horizontal two-color gradient. updateShape builds the outline
 * and the shader each time onSizeChanged reports a new size. onDraw only replays that cached path
 * and paint, so nothing is drawn until the view has a nonzero laid-out size. The outline's
 * coordinates are written for a 48-unit-high design and scaled by the actual height, while the top
 * edge and the right side stretch to the actual width.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor

class TagBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private val path = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    init {
        // 纯装饰视图，不参与无障碍
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * The Int height divided by the Float BASE_SIZE gives a float factor; for example, height 24
     * px gives factor 0.5, so the slant starts at about (7.44, 6.15) and the top edge stops 5 px
     * before the right edge.
     */
    private fun updateShape(width: Int, height: Int) {
        path.reset()
        // For zero or negative sizes the path stays reset and the shader is cleared, so onDraw
        // draws an empty path.
        if (width <= 0 || height <= 0) {
            fillPaint.shader = null
            return
        }

        // 以 48 为基准高度的缩放比例
        val factor = height / BASE_SIZE

        // 左侧斜边起点
        path.moveTo(14.8718f * factor, 12.3077f * factor)

        // 斜边上端的圆弧，到达顶边
        path.cubicTo(
            17.9772f * factor,
            4.85476f * factor,
            25.2593f * factor,
            0.0f * factor,
            33.3333f * factor,
            0.0f * factor
        )

        // 顶边
        path.lineTo(width - (10.0f * factor), 0.0f)

        // 右上圆角
        path.cubicTo(
            width - (4.477f * factor),
            0.0f * factor,
            width.toFloat(),
            4.47715f * factor,
            width.toFloat(),
            10.0f * factor
        )

        // 右下角
        path.lineTo(width.toFloat(), height.toFloat())

        // 左下角
        path.lineTo(0.0f, height.toFloat())

        // 闭合回到斜边起点
        path.close()

        // The gradient starts 38 design units left of the view, so x = 0 is already partway toward
        // the end color; at height 48 and width 100, x = 0 sits 38/138 of the way along.
        val startFadeX = -38f * factor

        // Colors are read again on every rebuild, so each resize picks up the current resource
        // values.
        val startColor = requireColor(context, R.color.ap_regular)
        val endColor = requireColor(context, R.color.ap_text_color)

        fillPaint.shader =
            LinearGradient(
                startFadeX,
                24f * factor,
                width.toFloat(),
                24f * factor,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, fillPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth
        // Height asks for at least MIN_SIZE_DP converted through getDp, while width asks only for
        // the suggested minimum; resolveSize then takes the spec size for EXACTLY, the smaller
        // value for AT_MOST, and the desired value for UNSPECIFIED.
        val desiredHeight = maxOf(suggestedMinimumHeight, MIN_SIZE_DP.getDp())
        val w = View.resolveSize(desiredWidth, widthMeasureSpec)
        val h = View.resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShape(w, h)
    }

    companion object {
        private const val MIN_SIZE_DP = 24
        /**
         * This is the design height against which every path coordinate above is given.
         */
        private const val BASE_SIZE = 48f
    }
}
