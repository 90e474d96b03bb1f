/*
 * Draws bars mirrored above and below the vertical centre, whose heights combine a smoothed input
 * level, a bell curve across the width and a per-bar phase wobble. updateLevel moves the level 18%
 * of the way toward a non-negative input, advances every phase by 0.12 radians and requests a
 * frame. onDraw fits as many bars as the width allows and refills the random phases whenever that
 * count changes; onSizeChanged clears them to force this. Only updateLevel schedules animation
 * frames, while reset zeroes the level and redraws once.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.random.Random
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class SymmetricBarWaveformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private var barWidth: Float = 6f, // 条宽
    private var barSpacing: Float = 4f, // 条间距
    private var smoothing: Float = 0.18f, // 平滑系数
    private var amplitude: Float = 78f, // 振幅
    private var minHeight: Float = 9f, // 最小条高
    @ColorInt private var waveColor: Int = 0xFF0000FF.toInt()
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = waveColor
        style = Paint.Style.FILL
    }

    private var level = 0f // 输出到振幅的缩放
    private val phases = mutableListOf<Float>() // 每个条的相位, 用于自然流动

    fun reset() {
        level = 0f
        invalidate()
    }

    /**
     * 更新输入电平数值（越大波浪越高）
     */
    fun updateLevel(normalized: Float) {
        val target = normalized.coerceAtLeast(0f)
        // Starting at level 0 with a steady input of 1, the level goes to 0.18, then 0.3276, and
        // so on.
        level += (target - level) * smoothing
        for (i in phases.indices) {
            phases[i] += 0.12f
        }
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        if (width <= 0) return
        val centerY = height / 2f
        val totalBarWidth = barWidth + barSpacing
        // Adding one spacing lets the last bar fit without a trailing gap. For example, a width of
        // 300 with a bar of 6 and spacing of 4 gives 304 / 10 = 30 bars.
        val barCount = ((width + barSpacing) / totalBarWidth).toInt()
        if (phases.size != barCount) {
            phases.clear()
            repeat(barCount) {
                phases.add(Random.nextFloat() * 2 * Math.PI.toFloat())
            }
        }
        val maxBarHeight = (height / 2f - 1f).coerceAtLeast(2f)
        // This is a half-height, since bars extend both up and down; minHeight keeps the bars
        // visible when the level is near 0.
        val baseAmp = max(minHeight, level * amplitude)
        for (i in 0 until barCount) {
            val x = i * totalBarWidth + barSpacing / 2
            // This is 0 for the centre bar and approaches 1 at the edges, so the cosine is 1 at
            // the centre and falls toward 0 at the edges.
            val indexRelative = abs(i - (barCount - 1) / 2f) / (barCount / 2f)
            val bell = cos(indexRelative * PI.toFloat() / 2f)
            // The sine keeps this factor between 0.2 and 1.0.
            val flow = 0.6f + 0.4f * sin(phases[i])
            // The clamp keeps every half-height at least 2 and keeps the full bar (2 × barHeight)
            // within the view height minus 2.
            val barHeight = (baseAmp * bell * flow).coerceIn(2f, maxBarHeight)
            barRect.set(x, centerY - barHeight, x + barWidth, centerY + barHeight)
            canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, paint)
        }
    }

    /**
     * A single rectangle is reused for every bar, so onDraw allocates nothing per bar.
     */
    private val barRect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // reset so phases rebuild
        phases.clear()
    }

    /** 设置条形颜色 */
    fun setWaveColor(@ColorInt color: Int){
        waveColor = color
        paint.color = color
        invalidate()
    }
}
