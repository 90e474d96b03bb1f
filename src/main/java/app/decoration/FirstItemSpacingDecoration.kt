package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels before the first item of a list, on its top side when [vertical] or its
 * left side otherwise.
 */
class FirstItemSpacingDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val vertical: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) return
        if (vertical) outRect.top = spacing else outRect.left = spacing
    }
}
