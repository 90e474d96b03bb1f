/*
 * Draws a horizontal pill-shaped progress bar: a rounded background in bgColor and a fill with a
 * startColor to endColor gradient whose length is progressRatio times the width. Progress setters
 * go through updateProgressBarWithAnimate, which either animates progressRatio with a
 * caller-supplied ValueAnimator or sets it at once, invalidating so onDraw repaints. onSizeChanged
 * must run before the first draw because it creates bounds and the background shader that onDraw
 * reads. onDraw rebuilds the fill geometry and gradient on each pass and mirrors the bar in RTL
 * layouts.
 */
package com.zalsalix.ui.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class RCProgressBar: View {

    private var bounds = RectF()
    private var progressBounds = RectF()
    /**
     * Initial value only; onDraw resets it to half the height, so the ends are full semicircles.
     */
    private var radius: Float = getDp(18).toFloat()
    private lateinit var shader : Shader
    private lateinit var bgShader: Shader

    private var bgColor = requireAttrColor(context, R.attr.colorSurfaceVariant)
    private var startColor = requireColor(context, R.color.colorPrimary)
    private var endColor =requireColor(context, R.color.colorPrimary)
    /**
     * Fraction of the width that is filled, read by onDraw; 1 fills the whole bar.
     */
    private var progressRatio = 0f
    /**
     * Optional; while it is null, progress changes jump straight to the target without animation.
     */
    var valueAnimator : ValueAnimator? = null
    private val bgPaint = Paint().apply {
        isAntiAlias = true
        this.color = requireAttrColor(context, R.attr.colorSurfaceVariant)
        style = Paint.Style.FILL
    }
    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {

    }

    /**
     * Reuses the shared animator. Its old listeners are removed first so repeated calls don't
     * stack updates, then it runs from fromRatio to toRatio, writing each frame into progressRatio
     * and invalidating. On cancel, progressRatio is set to the target, so the stored value ends
     * where it was asked to.
     */
    private fun updateProgressBarWithAnimate(fromRatio: Float, toRatio: Float) {
        val va = valueAnimator
        if (va != null) {
            va.removeAllListeners()
            va.removeAllUpdateListeners()
            va.setFloatValues(fromRatio, toRatio)
            va.addUpdateListener { animation ->
                progressRatio = animation.animatedValue as Float
                invalidate()
            }
            va.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    progressRatio = toRatio
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            va.start()
        } else {
            progressRatio = toRatio
            invalidate()
        }
    }

    /**
     * @return 进度长度
     */
    fun setProgress(current: Int, maximum: Int) : Float {
        // Works in floats so the division doesn't truncate. A maximum of 0 counts as full, and
        // ratios above 1 are capped at 1. For example, current 3 and maximum 4 give 0.75, and on a
        // view 200 px wide the method returns 150.
        val current = current * 1.0f
        val maximum = maximum * 1.0f
        val ratio = if (maximum == 0f) 1f else current / maximum
        val ratio2 = if (ratio > 1) 1f else ratio

        updateProgressBarWithAnimate(progressRatio, ratio2)
        // The returned length uses the current width, so it is 0 before layout, and it is the
        // target length rather than the animated one.
        return width * ratio2
    }

    /**
     * Like setProgress but takes the ratio directly, with no clamping, and returns width times
     * that ratio.
     */
    fun setProgressRatio(ratio: Float): Float {
        updateProgressBarWithAnimate(progressRatio, ratio)
        return width * ratio
    }

    fun setProgressValueAnimator(va: ValueAnimator) {
        valueAnimator = va
    }

    /**
     * Stores the color so onSizeChanged reuses it later, and rebuilds the background shader as a
     * one-color gradient across the current width.
     */
    fun setBgColor(bgColor: Int) {
        this.bgColor = bgColor
        bgShader = LinearGradient(0f, 0f, width.toFloat(), 0f, bgColor, bgColor, Shader.TileMode.CLAMP)
        invalidate()

    }

    /**
     * Only stores the colors; onDraw builds a new gradient from them on its next pass.
     */
    fun changeColor(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    /**
     * bounds covers the whole view; shader and bgShader are both set here, and bgShader must exist
     * before onDraw reads it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val r = w.toFloat()
        // 实例化 边框区域
        bounds = RectF(0f, 0f, r , h.toFloat() )
        shader = LinearGradient(0f, 0f, r, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        bgShader = LinearGradient(0f, 0f, r, 0f, bgColor, bgColor, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val isRTL = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        // In left-to-right layouts the fill grows from the left edge. In RTL it grows from the
        // right edge, so with width 200 and ratio 0.25 it spans 150 to 200.
        val progressRight = progressRatio * width.toFloat()
        progressBounds = if (isRTL) { RectF(width.toFloat() - progressRight, 0f, width.toFloat(), height.toFloat()) } else { RectF(0f,0f, progressRight, height.toFloat() ) }
        radius = height.toFloat() * 0.5f
        // The gradient spans only the filled part and starts at its leading edge, so startColor
        // sits where progress begins in either direction.
        shader = LinearGradient(
            if(isRTL) { progressBounds.right } else { progressBounds.left },
            0f,
            if(isRTL) { progressBounds.left } else { progressBounds.right},
            0f, startColor, endColor, Shader.TileMode.CLAMP)
        // A fill at least as wide as the height can carry its own rounded ends, so it is drawn as
        // a rounded rect over the background. With height 36 the radius is 18, so a fill narrower
        // than 36 px takes the other branch.
        if (progressBounds.width() >= (2 * radius) ) {
            // 画背景
            bgPaint.shader = bgShader
            canvas.drawRoundRect(bounds,radius,radius,bgPaint)

            // 画镂空进度条
            val layerId = canvas.saveLayer(bounds, null)
            bgPaint.shader = shader
            bgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            canvas.drawRoundRect(progressBounds, radius, radius, bgPaint)

            // One paint serves both background and fill, so its xfermode is cleared before the
            // next use.
            bgPaint.xfermode = null
            canvas.restoreToCount(layerId)
        } else {

            // 用背景圆角裁剪进度条
            val layerId = canvas.saveLayer(bounds, null)
            bgPaint.shader = bgShader
            canvas.drawRoundRect(bounds, radius, radius, bgPaint)
            bgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            bgPaint.shader = shader
            canvas.drawRect(progressBounds, bgPaint)
            bgPaint.xfermode = null
            canvas.restoreToCount(layerId)
        }

    }

    /**
     * Redraws so the fill moves to the side that matches the new layout direction.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        invalidate()
    }
}
