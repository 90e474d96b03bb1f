/*
 * Reserves height pixels above each item after the first and paints a rectangle into that gap.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of [height] pixels and [color] above every item but the first, inset by [margin] pixels on
 * both sides.
 */
class TopDividerDecoration(
    private val margin: Int,
    private val height: Int,
    color: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Comparing with > 0 also skips NO_POSITION (-1), so detached children get no gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // The rectangle fills exactly the reserved gap, from child.top - height to child.top.
            val bottom = child.top.toFloat()
            c.drawRect((parent.paddingLeft + margin).toFloat(), bottom - height,
                (parent.width - parent.paddingRight - margin).toFloat(), bottom, paint)
        }
    }
}
