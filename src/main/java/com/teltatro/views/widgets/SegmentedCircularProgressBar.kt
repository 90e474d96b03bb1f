/*
 * Draws a fixed 42dp ring gauge for a score from 0 to 5: a grey 270-degree track with its gap at
 * the bottom, and a colored arc over it. setProgress clamps the score, picks the color, then sets
 * or animates animatedProgress, which onDraw reads on each frame, so progress already holds the
 * target while the drawn arc may still be moving.
 */
package com.teltatro.views.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.ranges.coerceIn

class SegmentedCircularProgressBar @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ) : View(context, attrs, defStyleAttr) {

    private val sweepAngle = 270f
    /**
     * Angles run clockwise from 3 o'clock: the start is 90 + 45 = 135 degrees and the sweep ends
     * at 405, that is 45, leaving a 90-degree opening centred on 90.
     */
    private val startAngle = 90f + (360f - sweepAngle) / 2f // 让缺口在下方
    private val strokeWidth = getDp(5)
    private val size = getDp(42)

    private val lowColor = context.requireColor(R.color.red) // 1~2分
    private val midColor = context.requireColor(R.color.yellow) // 3~4分
    private val highColor = context.requireColor(R.color.green) // 4~5分

    private val trackColor = context.requireAttrColor(R.attr.chineseGray1)

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SegmentedCircularProgressBar.strokeWidth.toFloat()
        strokeCap = Paint.Cap.ROUND
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SegmentedCircularProgressBar.strokeWidth.toFloat()
        strokeCap = Paint.Cap.ROUND
    }

    private var animator: ValueAnimator? = null

    var progress: Float = 0f
        private set

    /**
     * Setting this from outside does not recolor the arc; only setProgress copies it into
     * progressPaint.
     */
    var progressColor: Int = lowColor

    private var animatedProgress: Float = 0f


    private fun drawTrack(canvas: Canvas, rect: RectF) {
        trackPaint.color = trackColor
        canvas.drawArc(rect, startAngle, sweepAngle, false, trackPaint)
    }

    private fun drawProgress(canvas: Canvas, rect: RectF) {

        // 1. 约束进度在 0~5
        val safeProgress = animatedProgress.coerceIn(0f, 5f)

        // 2. 映射到 0~1
        val percentage = safeProgress / 5f

        // 3. 真正该画的角度
        val progressSweep = percentage * sweepAngle

        // Example: animatedProgress 3.5 gives 0.7 of 270, an arc of 189 degrees from the track's
        // start.
        canvas.drawArc(rect, startAngle, progressSweep, false, progressPaint)
    }


    fun setProgress(value: Float, animate: Boolean = true, duration: Long = 800L) {
        val target = value.coerceIn(0f, 5f)

        // 根据目标进度重新确定颜色（不要用旧颜色）
        progressColor = when {
            // 2.9 picks lowColor, 3.0 midColor, 4.0 or more highColor.
            target < 3f -> lowColor
            target < 4f -> midColor
            else -> highColor
        }

        progressPaint.color = progressColor

        if (!animate) {
            progress = target
            animatedProgress = target
            invalidate()
            return
        }

        // The old animation is cancelled so only one animator writes animatedProgress; the new one
        // starts from the value on screen, so the arc moves on without a jump.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(animatedProgress, target).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                animatedProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }

        progress = target
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frame callbacks from invalidating a detached view.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f
        // The stroke is centred on the path: with 42dp width and 5dp stroke the radius is 18.5dp,
        // so the outer edge reaches 21dp.
        val radius = (width - strokeWidth) / 2f

        val rect = RectF(
            cx - radius,
            cy - radius,
            cx + radius,
            cy + radius
        )

        drawTrack(canvas, rect)
        drawProgress(canvas, rect)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs are ignored; the view is always 42dp square.
        setMeasuredDimension(size, size)
    }
}
