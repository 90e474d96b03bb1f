package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.teltatro.AppResources
import com.teltatro.data.bean.unproguard.common.Word
import com.zalsalix.utils.interfaces.WordSiblingCatcher
import com.zalsalix.utils.lesson.WordSiblingUtils
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * ViewGroup that arranges children into wrapped horizontal lines and paints
 * line separators.
 */
open class PowerFlowLayout : ViewGroup, WordSiblingCatcher {
    /**
     * Per-layout record that onLayout clears and refills: views, heights, widths, item widths and
     * centre offsets for each line, plus one divider Path per line. lineNumber, splitAtChild,
     * getNextChildPosition, wouldWrap and isTagHidden read it, so their answers reflect the most
     * recent layout pass.
     */
    private val lineState = FlowLayoutHelper()
    /**
     * Minimum top offset for the first line. When paddingTop is smaller, measurement adds the
     * difference to the height, and layout starts lines at this offset instead of at the padding.
     */
    private var lineTop: Int
    /**
     * Added below every line's height as room for its separator, and also used as the separator's
     * stroke width. A value of zero means initPaint creates no Paint, so nothing is drawn.
     */
    private var dividerWidth: Int
    private val alignment: Int
    private val punctuationPolicy: Int
    private val rightToLeft: Boolean
    private val lineColor: Int
    private var linePaint: Paint? = null
    /**
     * Minimum number of rows reserved in the measured height and in the divider paths, even when
     * fewer lines hold children. The constructor overwrites the initial 2 with the XML attribute,
     * or with 0 when the attribute is absent.
     */
    var defaultLineNumber: Int = 2

    val lineNumber: Int
        get() = lineState.lineViews.size

    val totalHeight: Int
        get() = lineState.totalLineHeight

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The numeric arguments below are positions within the styleable array. The three
        // dimension fallbacks come from dimension resources.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AppResources.StyleableAttrs.PowerFlowLayout
        )
        // Only ALIGN_CENTER (2) changes behaviour in onLayout; the default of 1 gives
        // start-aligned lines.
        alignment = typedArray.getInteger(1, 1)
        punctuationPolicy = typedArray.getInteger(
            5, PUNC_APPEND
        )
        rightToLeft = typedArray.getBoolean(6, false)
        lineColor = typedArray.getColor(2, 0)
        lineTop = typedArray.getDimensionPixelSize(
            7,
            resources.getDimensionPixelSize(2131165438)
        )
        dividerWidth = typedArray.getDimensionPixelSize(
            3,
            resources.getDimensionPixelSize(2131165437)
        )
        defaultLineNumber = typedArray.getInteger(4, 0)
        // A secondary constructor body runs after all property initializers, so the itemHeight = 0
        // initializer declared below cannot overwrite this value.
        this.itemHeight = typedArray.getDimensionPixelSize(
            0,
            resources.getDimensionPixelSize(2131165436)
        )
        typedArray.recycle()
        // Must run after dividerWidth and lineColor are read, because the Paint is built from
        // both.
        initPaint()
    }

    // Shared by defaultItemHeight (which relayouts) and defaultLineHeight (which does not).
    private var itemHeight: Int = 0

    var defaultItemHeight: Int
        get() = itemHeight
        set(value) {
            itemHeight = value
            requestLayout()
        }

    /**
     * Written by both measureLines and onLayout; only the onLayout value includes the centring
     * offset.
     */
    var firstLineTop: Int = 0
        private set

    /**
     * Set from the last built line (its height plus dividerWidth), or 0 when there are no lines.
     */
    var firstLineHeight: Int = 0
        private set

    var defaultLineHeight: Int
        get() = this.itemHeight
        set(value) {
            this.itemHeight = value
        }

    var allowShow = false
    var allowFindSibling: Boolean = true

    /**
     * All three factories produce MarginLayoutParams, which outerWidth, outerHeight, FlowLine and
     * the layout loops cast to without checking.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(getContext(), attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Uses the measured width, so it is only meaningful after the children have been measured in
     * measureLines.
     */
    private fun outerWidth(child: View) = with(child.layoutParams as MarginLayoutParams) {
        child.measuredWidth + leftMargin + rightMargin
    }

    private fun outerHeight(child: View) = with(child.layoutParams as MarginLayoutParams) {
        child.measuredHeight + topMargin + bottomMargin
    }

    private fun isFlowPunctuation(child: View): Boolean {
        return child is FlowPunctuation && child.isFlowPunc()
    }

    /**
     * Returns true when no later child, other than skipChild, is visible. For example, with
     * children [word, punc, goneView], punc at index 1 counts as the last visible child.
     */
    private fun isLastVisibleChild(index: Int, skipChild: View?): Boolean {
        for (otherIndex in (index + 1) until childCount) {
            val otherChild = getChildAt(otherIndex)
            if (otherChild !== skipChild && otherChild.visibility != GONE) {
                return false
            }
        }
        return true
    }

    /**
     * Packs children greedily from left to right, starting a new line when the next outer width
     * would exceed contentWidth. A line always accepts its first child, so a child wider than the
     * content area sits alone on its own line. skipChild is treated as GONE. Children must already
     * be measured.
     */
    private fun buildLines(contentWidth: Int, skipChild: View? = null): List<FlowLine> {
        val result = ArrayList<FlowLine>()
        var line = FlowLine()
        val maxLineWidth = max(0, contentWidth)

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child === skipChild || child.visibility == GONE) {
                continue
            }

            val childWidth = outerWidth(child)
            // Example: maxLineWidth 100, current line width 80, child outer width 30; 80 + 30 =
            // 110 > 100, so the child wraps.
            val shouldWrap =
                line.children.isNotEmpty() && line.lineWidth + childWidth > maxLineWidth
            val isLastVisiblePunctuation =
                isFlowPunctuation(child) && isLastVisibleChild(index, skipChild)

            if (shouldWrap) {
                when {
                    // PUNC_MERGE: punctuation that would wrap and is the last visible child stays
                    // on the current line, even though the line then exceeds the width.
                    punctuationPolicy == PUNC_MERGE && isLastVisiblePunctuation -> {
                        line.addChild(child)
                        continue
                    }
                    // PUNC_APPEND: the last non-punctuation child of the current line, together
                    // with any punctuation after it, moves down with the new punctuation, so the
                    // punctuation never starts a line alone.
                    punctuationPolicy == PUNC_APPEND && isLastVisiblePunctuation -> {
                        var detachIndex = -1
                        // Walks backward from the end of the line. After previous() returns the
                        // first non-punctuation child, nextIndex() gives that child's index.
                        val iterator = line.children.listIterator(line.children.size)
                        while (iterator.hasPrevious()) {
                            if (!isFlowPunctuation(iterator.previous())) {
                                detachIndex = iterator.nextIndex()
                                break
                            }
                        }

                        if (detachIndex >= 0) {
                            // Example: line [A, B, P1] with an incoming punctuation child P2. The
                            // walk passes P1 and stops at B, so detachIndex is 1. The old line
                            // keeps [A], and the new line becomes [B, P1, P2].
                            val detachedChildren = line.takeChildrenFrom(detachIndex)
                            // When detachIndex is 0 the old line is left empty, so it is dropped
                            // instead of being emitted.
                            if (line.children.isNotEmpty()) {
                                result.add(line)
                            }
                            line = FlowLine()
                            detachedChildren.forEach { line.addChild(it) }
                            line.addChild(child)
                            continue
                        }

                        // The line holds only punctuation, so there is nothing to detach; the
                        // child is kept on the current line.
                        line.addChild(child)
                        continue
                    }
                }

                // Ordinary wrap. Punctuation that is not the last visible child also arrives here.
                result.add(line)
                line = FlowLine()
            }

            line.addChild(child)
        }

        if (line.children.isNotEmpty()) {
            result.add(line)
        }
        return result
    }

    /**
     * Measures every visible child with the parent's own specs, then builds lines at
     * widthMeasureSpec minus horizontal padding; despite its name, widthMeasureSpec is a pixel
     * width here. Returns the widest line and the total height, where each line counts its height
     * plus dividerWidth.
     */
    private fun measureLines(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        sourceWidthSpec: Int,
        sourceHeightSpec: Int
    ): IntArray {
        val width = widthMeasureSpec
        var maxLineWidth = 0
        var totalLineHeight = 0

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility != GONE) {
                measureChild(child, sourceWidthSpec, sourceHeightSpec)
            }
        }

        val lines = buildLines(width - paddingLeft - paddingRight)
        for (line in lines) {
            maxLineWidth = max(maxLineWidth, line.lineWidth)
            totalLineHeight += line.lineHeight + dividerWidth
        }

        val lastLine = lines.lastOrNull()

        firstLineHeight =
            if (lastLine != null) lastLine.lineHeight + dividerWidth else 0
        firstLineTop = if (lastLine != null) max(lineTop, paddingTop) else 0

        // Enforces the reserved rows. Example: defaultLineHeight 40, dividerWidth 2,
        // defaultLineNumber 2 gives a floor of 84. A single line of height 30 contributes only 32,
        // so the result is 84.
        totalLineHeight = max((defaultLineHeight + dividerWidth) * defaultLineNumber, totalLineHeight)

        // Example: lineTop 20 and paddingTop 8 add 12 pixels, unless the height is fixed exactly.
        if (MeasureSpec.getMode(sourceHeightSpec) != MeasureSpec.EXACTLY && paddingTop < lineTop) {
            totalLineHeight += lineTop - paddingTop
        }

        // Stores the total height, not a count of lines; onLayout reads it back as the content
        // height when centring.
        lineState.lineCount = totalLineHeight
        return intArrayOf(maxLineWidth, totalLineHeight)
    }

    /**
     * The first pass wraps lines at the full available width. In AT_MOST or UNSPECIFIED mode, a
     * second pass rebuilds the lines at the widest line plus padding, and that pass's width and
     * height are used. Height is the exact size if one is given, otherwise the content height plus
     * vertical padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measuredWidth: Int
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val lineMeasurement: IntArray = measureLines(widthSize, heightSize, widthMeasureSpec, heightMeasureSpec)
        when (widthMode) {
            MeasureSpec.AT_MOST,
            MeasureSpec.UNSPECIFIED -> {
                val atMostMeasurement = measureLines(lineMeasurement[0] + paddingLeft + paddingRight, lineMeasurement[1], widthMeasureSpec, heightMeasureSpec)
                measuredWidth = atMostMeasurement[0] + paddingLeft + paddingRight
                heightSize = if (heightMode == MeasureSpec.EXACTLY) {
                    heightSize
                } else {
                    atMostMeasurement[1] + paddingBottom + paddingTop
                }
            }
            MeasureSpec.EXACTLY -> {
                measuredWidth = widthSize
                heightSize = if (heightMode == MeasureSpec.EXACTLY) {
                    heightSize
                } else {
                    lineMeasurement[1] + paddingBottom + paddingTop
                }
            }
            else -> {
                measuredWidth = 0
                heightSize = 0
            }
        }
        // The reported height is one pixel more than the computed height.
        setMeasuredDimension(measuredWidth, heightSize + 1)
    }

    override fun findSibling(word: Word): List<View> {
        return if (allowFindSibling) {
            WordSiblingUtils.findAllWordSiblingView(this, word)
        } else {
            emptyList()
        }
    }

    /**
     * Rebuilds the lines from the measured width and records them in lineState. Each child is
     * bottom-aligned just above its line's divider strip. One divider Path is stored per line, and
     * extra paths are added until defaultLineNumber exist.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        lineState.lineViews.clear()
        lineState.lineHeights.clear()
        lineState.linePaths.clear()
        lineState.lineWidths.clear()
        lineState.lineItemWidths.clear()
        lineState.lineItemIndices.clear()
        val contentLeft = paddingLeft
        val contentRight = paddingRight
        val maxContentWidth = measuredWidth - contentLeft - contentRight

        for (line in buildLines(maxContentWidth)) {
            lineState.lineHeights.add(line.lineHeight + dividerWidth)
            lineState.lineWidths.add(line.lineWidth)
            lineState.lineViews.add(line.children)
            lineState.lineItemWidths.add(line.childWidths)
            lineState.lineItemIndices.add(line.childOffsets)
        }

        val lineCount = lineState.lineViews.size
        // Tracks the bottom of the previous line as the loop advances.
        var currentBottom = lineTop

        if (alignment == ALIGN_CENTER) {
            // Example: view height 200 and a stored total height of 120 start the lines at 40,
            // unless 40 is at or above lineTop, in which case lineTop is used.
            currentBottom = (height - lineState.lineCount) / 2
            if (currentBottom <= lineTop) {
                currentBottom = lineTop
            }
        }

        firstLineHeight = lineState.lineHeights.lastOrNull() ?: 0
        firstLineTop = if (lineCount > 0) max(currentBottom, paddingTop) else 0

        if (currentBottom <= paddingTop) {
            currentBottom = paddingTop
        }
        // Lines are reversed only when the rightToLeft attribute is set and the view's layout
        // direction is RTL.
        val reverseLayout = rightToLeft && layoutDirection == View.LAYOUT_DIRECTION_RTL
        for (lineIndex in 0 until lineCount) {
            val lineViews = lineState.lineViews[lineIndex]
            val lineHeight = lineState.lineHeights[lineIndex]
            val lineContentWidth = lineState.lineWidths[lineIndex]
            var cursorX = contentLeft

            if (alignment == ALIGN_CENTER) {
                // Example: content width 300 and line width 200 shift the line start 50 pixels
                // past paddingLeft.
                cursorX += (maxContentWidth - lineContentWidth) / 2
            }

            // Reversed, uncentred lines start at the right content edge. Reversed, centred lines
            // start at the right end of the centred line.
            var cursor = if (reverseLayout && alignment != ALIGN_CENTER) {
                measuredWidth - contentRight
            } else {
                cursorX + lineContentWidth
            }
            currentBottom += lineHeight
            if (reverseLayout) {
                // Children keep their list order but are placed from the right, so the first child
                // ends up rightmost.
                for (child in lineViews) {
                    if (child.visibility == GONE) {
                        continue
                    }
                    val params = child.layoutParams as MarginLayoutParams
                    val childRight = cursor - params.rightMargin
                    val childLeft = childRight - child.measuredWidth
                    // Example: currentBottom 100, dividerWidth 2, child height 30 and bottom
                    // margin 4 give a top of 64.
                    val top = currentBottom - dividerWidth - child.measuredHeight - params.bottomMargin
                    child.layout(childLeft, top, childRight, top + child.measuredHeight)
                    cursor -= child.measuredWidth + params.rightMargin + params.leftMargin
                }
            } else {
                for (child in lineViews) {
                    if (child.visibility == GONE) {
                        continue
                    }
                    val params = child.layoutParams as MarginLayoutParams
                    val left = cursorX + params.leftMargin
                    val top = currentBottom - dividerWidth - child.measuredHeight - params.bottomMargin
                    child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                    cursorX += child.measuredWidth + params.rightMargin + params.leftMargin
                }
            }
            val line = Path()
            // The separator runs through the middle of the divider strip and spans the full padded
            // width, whatever the line's own width.
            line.moveTo(paddingLeft.toFloat(), (currentBottom - dividerWidth / 2).toFloat())
            line.lineTo(
                (width - paddingRight).toFloat(),
                (currentBottom - dividerWidth / 2).toFloat()
            )
            lineState.linePaths.add(line)

        }

        // Each extra separator is spaced defaultLineHeight plus dividerWidth below the previous
        // one.
        while (lineState.linePaths.size < defaultLineNumber) {
            currentBottom += defaultLineHeight + dividerWidth
            val line = Path()
            line.moveTo(paddingLeft.toFloat(), (currentBottom - dividerWidth / 2).toFloat())
            line.lineTo(
                (width - paddingRight).toFloat(),
                (currentBottom - dividerWidth / 2).toFloat()
            )
            lineState.linePaths.add(line)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The paths are drawn after the children, so separators paint on top of them.
        linePaint?.let {
            for (linePath in lineState.linePaths) {
                canvas.drawPath(linePath, it)
            }
        }
    }

    /**
     * Returns the child's index paired with lineState.findItemIndex for the point, or paired with
     * null when the two indices are equal.
     */
    fun splitAtChild(self: View, x: Int, y: Int): Pair<Int, Int?> {
        val childIndex = this.indexOfChild(self)
        val index = lineState.findItemIndex(childIndex, x, y)
        return if (childIndex == index) {
            Pair(childIndex, null)
        } else {
            Pair(childIndex, index)
        }
    }

    private fun initPaint() {
        if (dividerWidth == 0) {
            return
        }
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            style = Paint.Style.STROKE
            strokeWidth = dividerWidth.toFloat()
        }
    }

    /**
     * Uses the child's laid-out width plus margins, checked against the inner width after
     * lineState.lastLineWidth. If the child doesn't fit, the point is at the content's left edge,
     * lineState.totalLineHeight below this view's top. Otherwise the point follows the last line,
     * raised by that line's recorded height. Coordinates are in the parent's space, because
     * this.left and this.top are added.
     */
    fun getNextChildPosition(child: View): Point {
        val childWidth = child.width
        val lp = child.layoutParams as MarginLayoutParams
        val childRealWidth = childWidth + lp.leftMargin + lp.rightMargin
        val childTop = lineState.totalLineHeight
        val listPaddingLeft: Int = paddingLeft
        val listPaddingRight: Int = paddingRight

        val allWidth: Int = this.width - listPaddingLeft - listPaddingRight

        if (childRealWidth + lineState.lastLineWidth > allWidth) {
            return Point(
                this.left + listPaddingLeft + lp.leftMargin,
                this.top + childTop + lp.topMargin + this.paddingTop
            )
        } else {
            val height =
                if (lineState.lineHeights.size > 0) lineState.lineHeights[lineState.lineHeights.size - 1] else 0
            return Point(
                this.left + listPaddingLeft + lp.leftMargin + lineState.lastLineWidth,
                this.top + childTop - height + lp.topMargin + this.paddingTop
            )
        }
    }

    fun wouldWrap(child: View): Boolean {
        val listPaddingLeft: Int = paddingLeft
        val listPaddingRight: Int = paddingRight
        val allWidth: Int = this.width - listPaddingLeft - listPaddingRight
        val childWidth = child.width
        val lp = child.layoutParams as MarginLayoutParams
        val childRealWidth = childWidth + lp.leftMargin + lp.rightMargin
        // True only when the child doesn't fit after the last line and at least defaultLineNumber
        // lines are already laid out.
        return childRealWidth + lineState.lastLineWidth > allWidth && lineState.lineViews.size >= defaultLineNumber
    }

    fun isTagHidden(tag: Any?): Boolean {
        // Returns false while the recorded line count is at most defaultLineNumber, or when no
        // view carries the tag. Otherwise the lines are rebuilt without that view, and the result
        // is true if fewer lines come out.
        if (this.lineState?.lineItemWidths?.size ?: 0 <= defaultLineNumber) {
            return false
        }
        val view = this.findViewWithTag<View>(tag) ?: return false
        return buildLines(
            width - paddingLeft - paddingRight,
            view
        ).size < (this.lineState.lineItemWidths?.size ?: 0)
    }

    fun highlightWordLayouts() {
        children.forEach {
            if (it is WordLayout) {
                it.setBackgroundResource(2131233168)
            }
        }
    }

    /**
     * Accumulates one line: the sum of outer widths, the largest outer height, and, for each
     * child, its measured width and centre offset.
     */
    private inner class FlowLine {
        val children = mutableListOf<View>()
        val childWidths = mutableListOf<Int>()
        val childOffsets = mutableListOf<Int>()
        private var width = 0
        private var height = 0

        fun addChild(child: View) {
            val lp = child.layoutParams as MarginLayoutParams
            // Example: existing width 50, left margin 4, measured width 21 gives 50 + 4 + 11 = 65,
            // since 10.5 rounds to 11.
            childOffsets.add(width + lp.leftMargin + (child.measuredWidth * 0.5f).roundToInt())
            width += outerWidth(child)
            height = max(height, outerHeight(child))
            childWidths.add(child.measuredWidth)
            children.add(child)
        }

        val lineHeight: Int
            get() = height

        val lineWidth: Int
            get() = width

        /**
         * Cuts the children from fromIndex onward and re-adds the ones that remain, so width,
         * height and offsets are recomputed for the shortened line. Returns the cut children in
         * order.
         */
        fun takeChildrenFrom(fromIndex: Int): List<View> {
            val moved = children.subList(fromIndex, children.size).toList()
            children.subList(fromIndex, children.size).clear()
            width = 0
            height = 0
            childWidths.clear()
            childOffsets.clear()
            val remaining = children.toList()
            children.clear()
            remaining.forEach { addChild(it) }
            return moved
        }
    }

    interface FlowPunctuation {
        fun isFlowPunc(): Boolean
    }

    companion object {
        /**
         * These values match the integer attributes the constructor reads for punctuationPolicy
         * and alignment.
         */
        private const val PUNC_MERGE = 2
        private const val PUNC_APPEND = 1
        private const val ALIGN_CENTER = 2
    }
}
