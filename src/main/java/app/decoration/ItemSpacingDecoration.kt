package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the items of a vertical list: each gap is [spacing] pixels, on the bottom side of
 * an item ([useSpaceAtBottomSide]) or on its top side; [includeFirstAndLast] also spaces the list's
 * outer edges.
 */
class ItemSpacingDecoration(
    private val spacing: Int,
    private val useSpaceAtBottomSide: Boolean = true,
    private val includeFirstAndLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    /** Spacing on the bottom side, with [includeEdge] spacing the outer edges too. */
    constructor(spacing: Int, includeEdge: Boolean) : this(spacing, true, includeEdge)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (useSpaceAtBottomSide) {
            if (position < last || includeFirstAndLast) outRect.bottom = spacing
            if (position == 0 && includeFirstAndLast) outRect.top = spacing
        } else {
            if (position > 0 || includeFirstAndLast) outRect.top = spacing
            if (position == last && includeFirstAndLast) outRect.bottom = spacing
        }
    }
}
