/*
 * Draws a horizontal divider band in the gap above every list row except the first. getItemOffsets
 * reserves topSpacing pixels above each such row, and onDraw paints a rectangle in the attribute
 * color exactly into that gap, inset by the parent's padding plus sidePadding.
 */
package com.teltatro.mission.dailyquest.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalsalix.ext.dpf
import com.zalsalix.ext.requireAttrColor
import kotlin.math.roundToInt

class DailyQuestDividerDecoration(
    context: Context,
    topSpacingDp: Int = 1,
    sidePaddingDp: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * The spacing is converted with dpf, rounded and kept at least 1 px even when topSpacingDp is
     * 0, so the divider always has height.
     */
    private val topSpacing = topSpacingDp.dpf.roundToInt().coerceAtLeast(1)
    private val sidePadding = sidePaddingDp.dpf.roundToInt().coerceAtLeast(0)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.requireAttrColor(2130968912)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Rows without an adapter position, and the first row, get no gap.
        if (position == RecyclerView.NO_POSITION || position <= 0) {
            return
        }
        outRect.top = topSpacing
    }

    override fun onDraw(c: android.graphics.Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (state.itemCount <= 1) {
            return
        }

        val left = parent.paddingLeft + sidePadding
        val right = parent.width - parent.paddingRight - sidePadding
        // When the padding leaves no width, nothing is drawn.
        if (right <= left) {
            return
        }

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position <= 0) {
                continue
            }
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // Adding translationY keeps the band attached to its row while the row animates. With
            // top 200, no margin and topSpacing 2, the band spans 198 to 200.
            val bottom = child.top - layoutParams.topMargin + child.translationY
            val top = bottom - topSpacing
            c.drawRect(left.toFloat(), top, right.toFloat(), bottom, dividerPaint)
        }
    }
}
