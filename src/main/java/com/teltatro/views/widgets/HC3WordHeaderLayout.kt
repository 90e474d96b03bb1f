/*
 * Measures and places only the first two children: index 0 as a header and index 1 as a trailing
 * group. Any later children are neither measured nor laid out. onMeasure caps the usable width by
 * both the screen-derived limit and the parent's offered width. It measures both children
 * unconstrained, then shrinks the trailing group to its content width. It decides the stacked flag
 * from their combined width, and onLayout reads that flag, so layout depends on the latest measure
 * pass. Every child's layoutParams is cast to MarginLayoutParams, which the layout-params
 * overrides guarantee for children added through this group.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.screenSize

/**
 * Lays out a word header and a trailing view side by side, stacking them when
 * they don't fit the available width. Side by side, the trailing view is
 * vertically centered on the header's visible body or chip-foot row.
 */
class HC3WordHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Used both as the horizontal space between the two children side by side and as the vertical
     * space between them when stacked.
     */
    private val gap = SPACING_DP.getDp()
    /**
     * Twice the default word item margin, subtracted from the screen width in onMeasure; resolved
     * lazily on the first measure.
     */
    private val bubbleHorizontalPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.word_item_margin_default) * 2
    }

    /**
     * Written by every branch of onMeasure and read only by onLayout, so a layout without a fresh
     * measure uses the last decision.
     */
    private var stacked = false

    /**
     * The body row wins when both rows are visible; null makes onLayout fall back to
     * bottom-aligning the trailing view. The search covers the header's whole subtree, and
     * onLayout adds the found view's top to the header's top.
     */
    private fun findActiveChild(parent: View): View? {
        val middle = parent.findViewById<View?>(R.id.ll_body)
        if (middle?.isVisible == true) return middle
        val bottom = parent.findViewById<View?>(R.id.ll_chip_foot)
        if (bottom?.isVisible == true) return bottom
        return null
    }

    private fun getChildAtOrNull(index: Int): View? =
        if (index >= 0 && index < childCount) getChildAt(index) else null

    /**
     * The cast throws ClassCastException for params that aren't MarginLayoutParams.
     */
    private val View.topMargin: Int get() = (layoutParams as MarginLayoutParams).topMargin

    /**
     * A VISIBLE child that measured to zero width or height counts as absent in both measuring and
     * layout.
     */
    private fun View?.isMeasuredVisible(): Boolean {
        return this != null && visibility != GONE && measuredWidth > 0 && measuredHeight > 0
    }

    /**
     * Pins the child to the start edge, mirrored for RTL. Example LTR: paddingLeft 8 and
     * leftMargin 4 give left 12, and a 100px-wide child ends at 112.
     */
    private fun View.layoutAtStart(top: Int) {
        val lp = layoutParams as MarginLayoutParams
        val childTop = top + lp.topMargin
        if (this@HC3WordHeaderLayout.layoutDirection == LAYOUT_DIRECTION_RTL) {
            val right = this@HC3WordHeaderLayout.width - this@HC3WordHeaderLayout.paddingRight - lp.rightMargin
            layout(right - measuredWidth, childTop, right, childTop + measuredHeight)
        } else {
            val left = this@HC3WordHeaderLayout.paddingLeft + lp.leftMargin
            layout(left, childTop, left + measuredWidth, childTop + measuredHeight)
        }
    }

    /**
     * Mirror of layoutAtStart for the end edge. Example LTR: width 300, paddingRight 8,
     * rightMargin 4 give right 288, and a 100px-wide child starts at 188.
     */
    private fun View.layoutAtEnd(top: Int) {
        val lp = layoutParams as MarginLayoutParams
        val childTop = top + lp.topMargin
        if (this@HC3WordHeaderLayout.layoutDirection == LAYOUT_DIRECTION_RTL) {
            val left = this@HC3WordHeaderLayout.paddingLeft + lp.leftMargin
            layout(left, childTop, left + measuredWidth, childTop + measuredHeight)
        } else {
            val right = this@HC3WordHeaderLayout.width - this@HC3WordHeaderLayout.paddingRight - lp.rightMargin
            layout(right - measuredWidth, childTop, right, childTop + measuredHeight)
        }
    }

    /**
     * Relies on the group's children already being measured, and sums their widths and horizontal
     * margins plus the group padding. Example: padding 4+4 and children 50 and 30 with 2px margins
     * each side give 96. It then re-measures the group AT_MOST that width. Non-ViewGroups, GONE
     * groups and a zero sum are left as measured.
     */
    private fun View?.measureWrappedGroup(parentHeightSpec: Int) {
        val group = this as? ViewGroup ?: return
        if (group.visibility == GONE) return

        var naturalWidth = group.paddingLeft + group.paddingRight
        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            naturalWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin
        }
        if (naturalWidth <= 0) return

        val lp = group.layoutParams as MarginLayoutParams
        val verticalUsed = this@HC3WordHeaderLayout.paddingTop + this@HC3WordHeaderLayout.paddingBottom +
            lp.topMargin + lp.bottomMargin
        val heightSpec = getChildMeasureSpec(parentHeightSpec, verticalUsed, lp.height)
        group.measure(MeasureSpec.makeMeasureSpec(naturalWidth, MeasureSpec.AT_MOST), heightSpec)
    }

    /**
     * Null or GONE children keep their previous measurement; measureChildWithMargins subtracts
     * this layout's padding and the child's margins from the given specs.
     */
    private fun View?.measureOptionalChild(parentWidthSpec: Int, parentHeightSpec: Int) {
        if (this == null || visibility == GONE) return
        measureChildWithMargins(this, parentWidthSpec, 0, parentHeightSpec, 0)
    }

    /**
     * Zero for null, GONE or zero-sized children, so absent children add nothing to sums.
     */
    private fun View?.getChildHeightWithMargins(): Int {
        if (!isMeasuredVisible()) return 0
        val lp = this!!.layoutParams as MarginLayoutParams
        return measuredHeight + lp.topMargin + lp.bottomMargin
    }

    /**
     * Same rule as the height variant, using horizontal margins.
     */
    private fun View?.getChildWidthWithMargins(): Int {
        if (!isMeasuredVisible()) return 0
        val lp = this!!.layoutParams as MarginLayoutParams
        return measuredWidth + lp.leftMargin + lp.rightMargin
    }

    /**
     * Keeps every child on MarginLayoutParams, which all casts in this class depend on.
     */
    override fun checkLayoutParams(params: LayoutParams): Boolean = params is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(params: LayoutParams): LayoutParams = MarginLayoutParams(params)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val topChild = getChildAtOrNull(POSITION_FIRST)?.takeIf { it.isMeasuredVisible() }
        val bottomChild = getChildAtOrNull(POSITION_SECOND)?.takeIf { it.isMeasuredVisible() }

        when {
            topChild != null && bottomChild != null && stacked -> {
                topChild.layoutAtStart(paddingTop)
                bottomChild.layoutAtStart(paddingTop + topChild.getChildHeightWithMargins() + gap)
            }
            topChild != null && bottomChild != null -> {
                topChild.layoutAtStart(paddingTop)
                // Centers the trailing view on the active row. Example: header top 10, row top 20,
                // row height 30 give a center of 45. A 20px trailing view with topMargin 2 gets
                // 33, and layoutAtEnd adds the margin back, so it spans 35..55.
                val activeChild = findActiveChild(topChild)
                if (activeChild != null) {
                    val activeCenterAbsolute =
                        topChild.top + activeChild.top + activeChild.height / 2
                    bottomChild.layoutAtEnd(
                        activeCenterAbsolute - bottomChild.measuredHeight / 2 - bottomChild.topMargin,
                    )
                } else {
                    // With no visible row, bottoms are aligned. Example: header 60 and trailing 40
                    // (with margins) place the trailing view 20px below paddingTop.
                    bottomChild.layoutAtEnd(
                        paddingTop +
                            maxOf(topChild.getChildHeightWithMargins(), bottomChild.getChildHeightWithMargins()) -
                            bottomChild.getChildHeightWithMargins(),
                    )
                }
            }
            // A lone child, even the trailing one, always sits at the start edge.
            topChild != null -> topChild.layoutAtStart(paddingTop)
            bottomChild != null -> bottomChild.layoutAtStart(paddingTop)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Example: screen width 1080, screen margin 120 and bubble padding 64 give 896.
        val maxAvailableWidth = (context.screenSize().x - SCREEN_MARGIN_DP.getDp() - bubbleHorizontalPadding).coerceAtLeast(0)
        val viewportWidth = (widthSize - paddingLeft - paddingRight).coerceAtLeast(0)
        // With UNSPECIFIED width only the screen-derived cap applies.
        val availableWidth = when (widthMode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> minOf(maxAvailableWidth, viewportWidth)
            else -> maxAvailableWidth
        }

        val top = getChildAtOrNull(POSITION_FIRST)
        val bottom = getChildAtOrNull(POSITION_SECOND)

        // Measure both children unconstrained, then shrink the second group to its content width.
        val freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        top?.measureOptionalChild(freeSpec, heightMeasureSpec)
        bottom?.measureOptionalChild(freeSpec, heightMeasureSpec)

        // Runs after the unconstrained pass because measureWrappedGroup sums the children's
        // measured widths.
        bottom.measureWrappedGroup(heightMeasureSpec)

        val topVisible = top.isMeasuredVisible()
        val bottomVisible = bottom.isMeasuredVisible()
        val topWidth = top.getChildWidthWithMargins()
        val topHeight = top.getChildHeightWithMargins()
        // These widths come from the unconstrained pass, so the stacking decision compares natural
        // widths.
        val bottomWidth = bottom.getChildWidthWithMargins()

        var contentWidth: Int
        var contentHeight: Int
        when {
            topVisible && bottomVisible -> {
                val sideBySideWidth = topWidth + gap + bottomWidth
                // Example: widths 500 and 400 with a 45px gap give 945, which exceeds 896, so the
                // children stack.
                stacked = sideBySideWidth > availableWidth
                if (stacked) {
                    contentWidth = availableWidth
                    // The trailing group is always re-measured to fit; the header only when it
                    // alone overflows. Content width is the full available width even when both
                    // children are narrower.
                    bottom.measureOptionalChild(
                        MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                        heightMeasureSpec,
                    )
                    if (topWidth > availableWidth) {
                        top.measureOptionalChild(
                            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                            heightMeasureSpec,
                        )
                    }
                    // Heights are re-read because the re-measure may have wrapped content onto
                    // more lines.
                    contentHeight = top.getChildHeightWithMargins() + gap + bottom.getChildHeightWithMargins()
                } else {
                    contentWidth = sideBySideWidth
                    contentHeight = maxOf(topHeight, bottom.getChildHeightWithMargins())
                }
            }
            topVisible -> {
                stacked = false
                if (topWidth > availableWidth) {
                    top.measureOptionalChild(
                        MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                        heightMeasureSpec,
                    )
                }
                // The header is re-measured only when too wide, and the reported width is clamped
                // to match.
                contentWidth = topWidth.coerceAtMost(availableWidth)
                contentHeight = top.getChildHeightWithMargins()
            }
            bottomVisible -> {
                stacked = false
                if (bottomWidth > availableWidth) {
                    bottom.measureOptionalChild(
                        MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                        heightMeasureSpec,
                    )
                }
                contentWidth = bottomWidth.coerceAtMost(availableWidth)
                contentHeight = bottom.getChildHeightWithMargins()
            }
            else -> {
                stacked = false
                contentWidth = 0
                contentHeight = 0
            }
        }

        // EXACTLY ignores content; AT_MOST clamps the padded content width to the offered size.
        val measuredWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> (contentWidth + paddingLeft + paddingRight).coerceAtMost(widthSize)
            else -> contentWidth + paddingLeft + paddingRight
        }
        val desiredHeight = contentHeight + paddingTop + paddingBottom
        // resolveSize gives the desired height unless the height spec forces or caps it.
        val measuredHeight = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    private companion object {
        const val POSITION_FIRST = 0

        const val POSITION_SECOND = 1

        const val SPACING_DP = 15
        const val SCREEN_MARGIN_DP = 40
    }
}
