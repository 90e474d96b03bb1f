/*
 * Draws a decorative filled shape in a horizontal gradient: a full-size rectangle with a slanted,
 * curved top-left edge and a rounded top-right corner. onSizeChanged rebuilds the path and shader
 * through updateGradient, and onDraw only paints the stored path. Curve coordinates are multiplied
 * by height / BASE_HEIGHT, so the corners keep their proportions while the width stretches freely.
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
import com.zalsalix.ext.alpha
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireColor
import kotlin.math.max

/**
 * This View draw a background with gradient.
 */
class GradientPathView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val path: Path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
        // Decorative only, so accessibility services skip it.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun updateGradient(w: Int, h: Int) {
        path.reset()
        if (w > 0 && h > 0) {
            // A 48 px height gives scale 1, and 24 px gives 0.5, so the path starts near (7.4,
            // 6.2).
            val scale = h.toFloat() / BASE_HEIGHT
            val scaleW = w.toFloat()

            path.moveTo(14.8718f * scale, 12.3077f * scale)

            path.cubicTo(
                    17.9772f * scale, 4.85476f * scale,
                    25.2593f * scale, 0f,
                    33.3333f * scale, 0f)

            path.lineTo(scaleW - 10f * scale, 0f)
            path.cubicTo(
                    scaleW - 4.477f * scale, 0f,
                    scaleW, 4.47715f * scale,
                    scaleW, 10f * scale)

            path.lineTo(scaleW, h.toFloat())
            // Closing from (0, h) back to the start point forms the slanted left edge.
            path.lineTo(0f, h.toFloat())
            path.close()

            val bColor = context.requireColor(R.color.v2_membership_header_bkg_start)
            // The gradient starts at -97 * scale, left of the view, so the left edge already shows
            // a partly blended colour. CLAMP holds the end colours outside that range.
            paint.shader = LinearGradient(
                    -97f * scale, 24 * scale, scaleW, 24 * scale,
                    bColor.alpha(0.2f), bColor, Shader.TileMode.CLAMP)
        } else {
            // With a zero size the path stays empty and has no shader, so onDraw paints nothing.
            paint.shader = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = suggestedMinimumWidth
        // Height is at least MIN_HEIGHT_DP.dp unless the parent's spec forces less.
        val h = max(suggestedMinimumHeight, MIN_HEIGHT_DP.dp)

        val wSize = resolveSize(w, widthMeasureSpec)
        val hSize = resolveSize(h, heightMeasureSpec)

        setMeasuredDimension(wSize, hSize)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        updateGradient(width, height)
    }

    private companion object {
        const val MIN_HEIGHT_DP = 24
        const val BASE_HEIGHT = 48f
    }
}
