package com.teltatro.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as progress grows towards maxProgress, shaded from
 * startColor to endColor along the filled arc.
 */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val oval = RectF()
    private var maxProgress = 100
    private var progress = 0f
    private var startColor = 0xFF2BAF2C.toInt()
    private var endColor = 0xFF2BAF2C.toInt()

    fun setMaxProgress(max: Int) {
        maxProgress = max.coerceAtLeast(1)
        invalidate()
    }

    fun setProgress(p: Float) {
        progress = p.coerceIn(0f, maxProgress.toFloat())
        invalidate()
    }

    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        oval.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        val sweep = 360f * progress / maxProgress
        if (sweep <= 0f) return
        paint.shader = SweepGradient(oval.centerX(), oval.centerY(), intArrayOf(startColor, endColor), floatArrayOf(0f, sweep / 360f))
        canvas.save()
        canvas.rotate(-90f, oval.centerX(), oval.centerY())
        canvas.drawArc(oval, 0f, sweep, false, paint)
        canvas.restore()
    }
}
