/*
 * Draws a card background either as a plain rounded rectangle or, when updateShape turns the
 * cutout on, as a card with a notch in its top-right corner. Each shape is filled with a diagonal
 * gradient and outlined by a stroke. updatePath rebuilds the path, both shaders and the stroke
 * width; it runs from onSizeChanged and from updateShape whenever one of its three inputs changes.
 * onDraw draws only the cached path, mirrored horizontally in right-to-left layouts. All
 * coordinates are in design units worth half a display-density pixel each.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.teltatro.R
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * 用户卡片背景，可选右上角凹槽形状
 */
class UserCardBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val path = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /**
     * One design unit is half the density, e.g. 1.5 px at density 3; the path is inset by one
     * unit, and the stroke is two units wide, so the stroke's outer edge reaches exactly the view
     * bounds.
     */
    private val density = resources.displayMetrics.density * 0.5f

    /**
     * These defaults mean a first updateShape(false, 0, 0) returns early; the shape is then built
     * by onSizeChanged instead.
     */
    private var useCutout = false
    private var startInset = 0
    private var endInset = 0

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun updatePath() {
        path.reset()
        // With no size the path stays empty and the previous shaders are left untouched.
        if (width <= 0 || height <= 0) return

        val scale = density
        val right = width - scale
        val bottom = height - scale
        val radius = 30f * scale

        if (!useCutout) {
            // 简单的圆角卡片形状
            val rectF = RectF(scale, scale, right, bottom)
            path.addRoundRect(rectF, 29f * scale, 29f * scale, Path.Direction.CW)
        } else {
            // 右上角带凹槽的卡片形状
            // 凹槽起点，至少留出左上圆角的位置
            val contentWidth = (width - endInset - startInset - 99f * scale).coerceAtLeast(30f * scale)

            val startX = radius
            path.moveTo(startX, scale)

            path.lineTo(contentWidth, scale)

            // 凹槽左侧斜边
            path.cubicTo(
                11.46f * scale + contentWidth,
                scale,
                21.845f * scale + contentWidth,
                7.74923f * scale,
                26.5f * scale + contentWidth,
                18.2217f * scale
            )
            // The slant runs straight down to a point 50.664 units right of the notch start and
            // 72.59 units down.
            path.lineTo(50.664f * scale + contentWidth, 72.5898f * scale)

            // 凹槽底边
            val notchBottom = scale * 91f
            path.cubicTo(
                contentWidth + 55.639f * scale,
                scale * 83.7848f,
                contentWidth + 66.741f * scale,
                notchBottom,
                contentWidth + 78.992f * scale,
                notchBottom
            )
            // The notch floor lies 91 units down and ends 20 units before the right edge, where a
            // curve turns down into the right side at 110 units.
            path.lineTo(width - 20f * scale, notchBottom)

            // 凹槽右侧圆角
            path.cubicTo(width - 9.507f * scale, notchBottom, right, 99.5066f * scale, right, 110f * scale)
            path.lineTo(right, height - radius)

            // 右下圆角
            val cornerRadius = 13.984f * scale
            path.cubicTo(
                right,
                height - cornerRadius,
                width - cornerRadius,
                bottom,
                width - radius,
                bottom
            )

            path.lineTo(radius, bottom)

            // 左下圆角
            val leftCornerRadius = 13.9837f * scale
            path.cubicTo(
                leftCornerRadius,
                bottom,
                scale,
                height - cornerRadius,
                scale,
                height - radius
            )

            path.lineTo(scale, radius)

            // 左上圆角
            path.cubicTo(scale, leftCornerRadius, leftCornerRadius, scale, radius, scale)
            path.close()
        }

        // The cutout's start color comes from darkModeValue over two attributes, and the plain
        // card uses cart_card_bg; both shapes blend diagonally, from top-left to bottom-right,
        // into ap_card_bg2.
        val startBgColor = if (useCutout)
            darkModeValue(
                requireAttrColor(context, R.attr.cart_card_border_bg),
                requireAttrColor(context, R.attr.ap_text_color)
            )
        else
            requireAttrColor(context, R.attr.cart_card_bg)
        val endBgColor = requireAttrColor(context, R.attr.ap_card_bg2)
        fillPaint.shader =
            LinearGradient(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                startBgColor,
                endBgColor,
                Shader.TileMode.CLAMP
            )

        // 描边效果
        strokePaint.strokeWidth = scale * 2
        if (useCutout) {
            // The outline keeps the start color for the first 70% of the diagonal, then blends
            // into ap_text_color toward the bottom-right.
            strokePaint.shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                intArrayOf(startBgColor, startBgColor, requireColor(context, R.color.ap_text_color)),
                floatArrayOf(0f, 0.7f, 1f),
                Shader.TileMode.CLAMP
            )
        } else {
            strokePaint.shader = null
        }
        // For the plain card, the stroke has no shader, so this solid start color is what outlines
        // it.
        strokePaint.color = startBgColor
    }

    fun updateShape(useCutout: Boolean, startInset: Int, endInset: Int) {
        // When nothing changes, the method returns without rebuilding or redrawing.
        if (this.useCutout == useCutout
            && this.startInset == startInset
            && this.endInset == endInset
        ) return

        this.useCutout = useCutout
        this.startInset = startInset
        this.endInset = endInset
        updatePath()
        // updatePath only rebuilds the cached objects, so invalidate is needed to show the new
        // shape.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Save and restore keep the RTL mirroring from affecting anything drawn after this view.
        val checkpoint = canvas.save()

        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            // The path is built in left-to-right coordinates, so mirroring about the center moves
            // the notch to the top-left in right-to-left layouts.
            canvas.scale(-1f, 1f, width / 2f, height / 2f)
        }

        // The fill is drawn first so the outline lies on top of it.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)

        canvas.restoreToCount(checkpoint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a desired size of 0, AT_MOST and UNSPECIFIED specs both resolve to 0, so the view
        // gets a size only from an EXACTLY spec, such as match_parent or a fixed dimension.
        val w = View.resolveSize(0, widthMeasureSpec)
        val h = View.resolveSize(0, heightMeasureSpec)

        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }
}
