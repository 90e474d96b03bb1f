/*
 * Draws a rounded horizontal bar: a full-width track, a filled segment whose edges
 * HorizontalBoundsHelper computes from width, animatedFraction and text direction, a dark strip
 * inset inside the fill, and an optional centred label. The label is drawn grey over the whole
 * bar, then again clipped to the fill with a yellowish outline and white fill, so the part over
 * the fill reads white. setProgress and setProgressFraction only change state; the
 * animatedFraction setter invalidates, so each animation frame redraws.
 */
package com.teltatro.views.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.alpha
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.ranges.coerceAtLeast

class TextProgressBar @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : View(context, set) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.requireAttrColor(R.attr.chineseGray2)
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.requireColor(R.color.yellow)
        style = Paint.Style.FILL
    }

    private val bufferPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.requireColor(R.color.black).alpha(0.3f)
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The dark-mode choice is made once, when the paint is built.
        color = Color.parseColor(darkModeValue("#B5B5B5", "#666666"))
        isSubpixelText = true
        textAlign = Paint.Align.CENTER
        textSize = getDp(12).toFloat()
        typeface = PinyinTypefaceHelper.getInstance(MainApplication.getContext()).digitalPinyinTypeface
        style = Paint.Style.FILL
    }

    /**
     * The Paint copy keeps typeface, size and centre alignment, so both overlays land exactly on
     * the grey text.
     */
    private val textStrokePaint = Paint(textPaint).apply {
        color = Color.parseColor("#4DE79402") // 淡黄色
        strokeWidth = getDp(3).toFloat()
        style = Paint.Style.STROKE
    }

    private val textHighlightPaint = Paint(textPaint).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val trackRect = RectF()
    private val progressRect = RectF()
    private val indicatorRect = RectF()
    private val barHeight = getDp(22).toFloat()
    private val indicatorHeight = getDp(5).toFloat()
    private val indicatorPadding = getDp(10).toFloat()
    private val indicatorOffset = getDp(5).toFloat()

    private var animator: ValueAnimator? = null

    private var total: Int = 1
    private var current: Int = 0

    private var progressTextEnabled: Boolean = true

    private var animatedFraction: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centres the bar vertically: in a 30dp tall view with the 22dp bar, top is 4dp.
        val top = (height - barHeight) * 0.5f
        val bottom = top + barHeight
        val radius = barHeight * 0.5f
        val isRtl = LanguageUtils.isRtl()
        val bounds = HorizontalBoundsHelper.INSTANCE.getBounds(width, animatedFraction, isRtl!!)
        val progressText = HorizontalBoundsHelper.INSTANCE.getProgressText(current, total, progressTextEnabled)

        trackRect.set(0f, top, width.toFloat(), bottom)
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

        // An empty fill skips both the segment and the indicator strip.
        if (bounds.right > bounds.left) {
            progressRect.set(bounds.left, top, bounds.right, bottom)
            canvas.drawRoundRect(progressRect, radius, radius, progressPaint)
            drawIndicator(canvas, top, bounds)
        }

        if (progressText == null) return
        // Centres the glyph box on the bar: ascent -11 and descent 3 put the baseline 4px below
        // the bar's middle.
        val textY = top + barHeight * 0.5f - (textPaint.ascent() + textPaint.descent()) * 0.5f
        canvas.drawText(progressText, width * 0.5f, textY, textPaint)

        // The clip limits the highlight to the filled part; restoring the saved count removes it
        // before onDraw returns.
        val state = canvas.save()
        canvas.clipRect(bounds.left, top, bounds.right, bottom)
        // The outline goes first so the white fill sits on top of it.
        canvas.drawText(progressText, width * 0.5f, textY, textStrokePaint)
        canvas.drawText(progressText, width * 0.5f, textY, textHighlightPaint)
        canvas.restoreToCount(state)
    }

    private fun drawIndicator(
        canvas: Canvas,
        top: Float,
        bounds: HorizontalBoundsHelper.HorizontalBounds,
    ) {
        // The strip is inset 10dp from each end of the fill, so fills 20dp wide or narrower show
        // none.
        val left = bounds.left + indicatorPadding
        val right = bounds.right - indicatorPadding
        if (right <= left) return

        val indicatorTop = top + indicatorOffset
        indicatorRect.set(
            left,
            indicatorTop,
            right,
            indicatorTop + indicatorHeight
        )
        val radius = indicatorHeight * 0.5f
        canvas.drawRoundRect(indicatorRect, radius, radius, bufferPaint)
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        invalidate()
    }

    fun setProgress(current: Int, total: Int, animated: Boolean = false) {
        // Negative counts become 0, and the label uses these clamped values too.
        this.current = current.coerceAtLeast(0)
        this.total = total.coerceAtLeast(0)
        val targetFraction = HorizontalBoundsHelper.INSTANCE.getRatio(this.current, this.total)

        // Cancelled in both branches so a running animation cannot overwrite a value set directly.
        animator?.cancel()
        if (animated) {
            // Starts from the fraction on screen, so an interrupted animation continues without a
            // jump.
            animator = ValueAnimator.ofFloat(animatedFraction, targetFraction).apply {
                duration = 220
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    this@TextProgressBar.animatedFraction = animation.animatedValue as Float
                }
                start()
            }
        } else {
            animatedFraction = targetFraction
        }
    }

    fun setProgressFraction(fraction: Float) {
        animator?.cancel()
        // current and total stay as they were, so the label keeps its last text while the fill
        // moves.
        animatedFraction = HorizontalBoundsHelper.INSTANCE.clampProgress(fraction)
    }

    fun setShowProgressText(show: Boolean) {
        // Redraws only when the setting actually changes.
        if (progressTextEnabled == show) return
        progressTextEnabled = show
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = getDp(220)
        val desiredHeight = barHeight.toInt()
        // Under wrap_content this asks for 220dp by 22dp, shrunk to any AT_MOST limit; EXACTLY
        // sizes are kept.
        setMeasuredDimension(
            resolveSize(defaultWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }
}
