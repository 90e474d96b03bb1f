/*
 * Draws one line of text made of segments that each have their own size, and can overlay a slanted
 * highlight band that shows only where glyphs are. initSegments stores the segments and colours
 * and requests layout, onMeasure sizes the view from them, and onDraw paints the text left to
 * right segment by segment, or through a StaticLayout in right-to-left mode. startAnimation sweeps
 * the band across by changing offset on every frame. The companion helpers split a string into
 * digit runs and plain runs and turn them into segments with inclusive index ranges.
 */
package com.zalsalix.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.tan

class SkeletonTextView : View {
    /**
     * 骨架动画帧移动数
     */
    var offset: Int = 0

    /**
     * 骨架宽度
     */
    var skeletonWidth: Int = 10.getDp()

    /**
     * 骨架倾斜角度
     */
    var angle: Float = 45f

    /**
     * 骨架动效
     */
    var animator: ValueAnimator? = null

    /**
     * One paint is shared by measuring, text drawing and the highlight overlay, and each pass
     * changes its textSize, color or xfermode, so callers must set these before use. textSkewX
     * -0.25 slants the glyphs.
     */
    private val paint = Paint().apply {
        color = Color.RED
        textSize = 50.getDp().toFloat()
        typeface = Typeface.DEFAULT_BOLD
        isFakeBoldText = true
        textSkewX = -0.25f
        isAntiAlias = true
    }

    // 字体倾斜度，0.25
    val skew = 0.25f

    /**
     * Drawn in list order; startIndex and endIndex are inclusive positions in the joined contents
     * and are read only when building the RTL spannable.
     */
    var segments: List<TextSegment> = emptyList()

    var textPaintColor: Int = Color.RED
    /**
     * A value of 0 makes onDraw skip the layer and band entirely.
     */
    var highlightColor: Int = context.requireColor(R.color.skeleton_highlight)
    var centerVertical = true
    var isRtl: Boolean = false

    /**
     * Joins all contents and gives each segment an AbsoluteSizeSpan in pixels (dip false); the
     * span end is endIndex + 1 because endIndex is inclusive. For "ab"(0..1) and "12"(2..3) the
     * text is "ab12" with spans [0,2) and [2,4).
     */
    private fun buildSpannableText(): SpannableString {
        val text = segments.joinToString("") { it.content }
        val spannable = SpannableString(text)
        segments.forEach {
            // Segments whose range falls outside the joined text get no span and keep the paint's
            // size.
            if (it.startIndex < 0 || it.endIndex < it.startIndex || it.endIndex >= text.length) return@forEach
            spannable.setSpan(
                AbsoluteSizeSpan(it.textSize.toInt(), false),
                it.startIndex,
                it.endIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun buildTextPaint(): TextPaint {
        // Copies paint, so the layout inherits its typeface, skew and whatever textSize was set
        // last; only the colour is replaced.
        return TextPaint(paint).apply { color = textPaintColor }
    }

    private fun getRtlStartInset(): Int {
        // This 3dp inset applies in RTL mode only: it is taken off the layout width when drawing
        // and added to the measured width.
        return if (isRtl) 3.getDp() else 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (highlightColor != 0) {
            // The offscreen layer makes SRC_IN combine the band with this view's text pixels
            // alone, not with what lies beneath the view.
            val save = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            drawText(canvas)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            paint.color = highlightColor
            val path = SkeletonView.getSkeletonPath(offset, angle, skeletonWidth, height)
            canvas.drawPath(path, paint)
            // Cleared because the same paint draws the plain text in the next frame.
            paint.xfermode = null
            canvas.restoreToCount(save)
        } else {
            drawText(canvas)
        }
    }

    private fun drawText(canvas: Canvas) {
        var xPos = paddingLeft.toFloat()
        // Vertical centre of the view, used as the reference line for every segment.
        val yPos = height / 2f

        if (isRtl) {
            drawRtlText(canvas)
            return
        }

        // Needed each frame because the previous onDraw left paint.color set to highlightColor.
        paint.color = textPaintColor
        segments.forEach {
            paint.textSize = it.textSize
            val fontMetrics: Paint.FontMetrics = paint.fontMetrics
            // 以视图中线为基准垂直居中
            val yPosReal = (fontMetrics.descent - fontMetrics.ascent) / 2 + yPos - fontMetrics.descent
            canvas.drawText(it.content, xPos, yPosReal, paint)
            // Each segment starts where the previous one's measured advance ends.
            xPos += paint.measureText(it.content)
        }
    }

    private fun drawRtlText(canvas: Canvas) {
        val spannable = buildSpannableText()
        // Kept at least 1 because StaticLayout needs a positive width, for example when width is
        // still 0 before layout.
        val availableWidth = (width - paddingLeft - paddingRight - getRtlStartInset()).coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(
            spannable, 0, spannable.length, buildTextPaint(), availableWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.RTL)
            .setIncludePad(false)
            .build()

        // Centres the whole laid-out block vertically and shifts it right by the left padding.
        val top = ((height - layout.height) / 2f)
        val save = canvas.save()
        canvas.translate(paddingLeft.toFloat(), top)
        layout.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is the sum of per-segment advances, and height is the tallest segment's
        // top-to-bottom font extent.
        var textWidth = 0f
        var maxHeight = 0f
        for (segment in segments) {
            paint.textSize = segment.textSize
            textWidth += paint.measureText(segment.content)
            val fontMetrics = paint.fontMetrics
            maxHeight = max(maxHeight, fontMetrics.bottom - fontMetrics.top)
        }
        // In RTL mode the width comes from the spanned text as StaticLayout would measure it, not
        // from the per-segment sum.
        val contentWidth = if (isRtl) Layout.getDesiredWidth(buildSpannableText(), buildTextPaint()) else textWidth
        val desiredWidth =
            ceil(contentWidth + paddingLeft + paddingRight + 3.getDp() + getRtlStartInset()).toInt()
        val desiredHeight = ceil(maxHeight + paddingTop + paddingBottom).toInt()
        // resolveSize keeps the desired size unless the parent's spec is exact or smaller.
        setMeasuredDimension(
            View.resolveSize(desiredWidth, widthMeasureSpec),
            View.resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    data class TextSegment(
        val content: String,
        val textSize: Float,
        val startIndex: Int,
        val endIndex: Int
    )

    companion object {
        /**
         * Scans once and returns inclusive (start, end) pairs for each run of characters that
         * isDigit accepts; "a12b3" gives (1,2) and (4,4), and an empty string gives an empty list.
         */
        fun findNumberIndices(text: String): List<Pair<Int, Int>> {
            val result = ArrayList<Pair<Int, Int>>()
            var start = -1
            var inNumber = false
            for (index in text.indices) {
                if (text[index].isDigit() && !inNumber) {
                    start = index
                    inNumber = true
                } else if (!text[index].isDigit() && inNumber) {
                    result.add(Pair(start, index - 1))
                    inNumber = false
                }
            }
            // A run that reaches the end of the string is closed at the last index.
            if (inNumber) {
                result.add(Pair(start, text.length - 1))
            }
            return result
        }

        /**
         * Assumes numberIndices are sorted, non-overlapping and in range, as findNumberIndices
         * produces them. "a12b3" becomes "a"(0..0) plain, "12"(1..2) number, "b"(3..3) plain and
         * "3"(4..4) number.
         */
        fun segmentText(
            text: String,
            numberIndices: List<Pair<Int, Int>>,
            numberTextSize: Float,
            plainTextSize: Float
        ): List<TextSegment> {
            val segments = ArrayList<TextSegment>()
            var lastEnd = 0
            numberIndices.forEach { (start, end) ->
                if (start > lastEnd) {
                    segments.add(
                        TextSegment(
                            content = text.substring(lastEnd, start),
                            textSize = plainTextSize,
                            startIndex = lastEnd,
                            endIndex = start - 1
                        )
                    )
                }
                // lastEnd becomes the exclusive end of the digit run, which is also where the next
                // plain text starts.
                lastEnd = end + 1
                segments.add(
                    TextSegment(
                        content = text.substring(start, lastEnd),
                        textSize = numberTextSize,
                        startIndex = start,
                        endIndex = end
                    )
                )
            }
            if (lastEnd < text.length) {
                segments.add(
                    TextSegment(
                        content = text.substring(lastEnd),
                        textSize = plainTextSize,
                        startIndex = lastEnd,
                        endIndex = text.length - 1
                    )
                )
            }
            return segments
        }
    }

    constructor(@NonNull context: Context) : this(context, null)

    constructor(
        @NonNull context: Context,
        @Nullable attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        @NonNull context: Context,
        @Nullable attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr, 0)

    fun initSegments(
        centerVertical: Boolean,
        segs: List<TextSegment>,
        textPaintColor: Int,
        highlightColor: Int = context.requireColor(R.color.skeleton_highlight),
        isRtl: Boolean = false,
    ) {
        // Stored values feed both measuring and drawing, so requestLayout follows to re-measure.
        this.segments = segs
        this.centerVertical = centerVertical
        this.textPaintColor = textPaintColor
        this.highlightColor = highlightColor
        this.isRtl = isRtl
        requestLayout()
    }

    // 播放骨架高亮扫过动画，开始时才显示视图
    fun startAnimation(repeatCount: Int = -1): ValueAnimator? {
        // Hidden until the animator starts, when the listener below makes the view visible again.
        invisible()
        // The slanted band spans height / tan(angle) horizontally; at 45° with height 100 that is
        // 100, and with skeletonWidth 10 the centerOffset is 110.
        val skew = tan(Math.toRadians(angle.toDouble()))
        val elementWidth = height * 1f / skew
        val centerOffset = elementWidth + skeletonWidth
        return ValueAnimator.ofFloat(0f, 200f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1000
            // -1 equals ValueAnimator.INFINITE, so by default the sweep repeats until cancelled.
            this.repeatCount = repeatCount
            animator = this
        }.apply {
            this.addUpdateListener {
                val value = it.animatedFraction
                if (value < 100f) {
                    // Uses the fraction 0..1, moving offset from -centerOffset to width; with
                    // width 300 and centerOffset 110 it goes from -110 to 300.
                    offset = (-1 * centerOffset + value * 1f * (width + centerOffset)).toInt()
                    invalidate()
                }
            }
            // The field refers to this same animator at this point, so the listener is attached to
            // it.
            this@SkeletonTextView.animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    this@SkeletonTextView.visible()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.start()
        }
    }
}
