/*
 * Draws a divider under list items, in the gap the item offsets reserve. getItemOffsets and onDraw
 * share hasLine to pick the items and lineHeight to size the gap, so the drawn line and the
 * reserved space stay the same.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-pixel line under each item of a vertical list, inset by [margin] pixels on the left, drawn
 * with [drawableRes] when given. With [adjustLastItem] the last item has no line.
 */
class DividerDecoration @JvmOverloads constructor(
    private val margin: Int,
    private val drawableRes: Int? = null,
    private val adjustLastItem: Boolean = false
) : RecyclerView.ItemDecoration() {
    /**
     * Fill used only when no drawable is loaded.
     */
    private val paint = Paint().apply { color = Color.parseColor("#1F000000") }
    private var drawable: Drawable? = null

    /**
     * Reserving the line's height below the item keeps the line from overlapping the next item.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasLine(view, parent)) outRect.bottom = lineHeight(parent)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val height = lineHeight(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent)) continue
            val left = parent.paddingLeft + margin
            val right = parent.width - parent.paddingRight
            // The line spans the list's inner width minus the left margin and sits in the reserved
            // gap just below the child.
            val top = child.bottom
            val d = drawable
            if (d != null) {
                d.setBounds(left, top, right, top + height)
                d.draw(c)
            } else {
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
            }
        }
    }

    private fun hasLine(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Children without an adapter position, such as ones being removed, get neither gap nor
        // line; with no adapter the last index is -1, so every item gets a line.
        if (position == RecyclerView.NO_POSITION) return false
        return !(adjustLastItem && position == (parent.adapter?.itemCount ?: 0) - 1)
    }

    private fun lineHeight(parent: RecyclerView): Int {
        // Loads the drawable on first use, before onDraw reads it; a drawable that reports no
        // intrinsic height (-1) gives a 1-pixel line.
        if (drawable == null && drawableRes != null) drawable = ContextCompat.getDrawable(parent.context, drawableRes)
        return drawable?.intrinsicHeight?.takeIf { it > 0 } ?: 1
    }
}
