/*
 * Paints dividers between the cells of a RecyclerView grid using one Drawable. getItemOffsets
 * reserves room to the right of and below each item, and onDraw then paints horizontal bars and
 * vertical bars into that room. The span count comes from a GridLayoutManager or a
 * StaggeredGridLayoutManager. The two draw passes walk the attached children in index order, while
 * getItemOffsets works from adapter positions and the adapter's item count. With drawEdges false,
 * the outer top and left bars are left out, and bars past the last row or column are cut as each
 * draw method shows.
 */
package adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * With drawEdges true, the outer edges are drawn as well as the inner bars. The divider must be
 * non-null before any offset or draw call, because every use unwraps it with !!.
 */
class GridDividerDecoration(divider: Drawable?, private val drawEdges: Boolean = true) : RecyclerView.ItemDecoration() {
    private val divider: Drawable?

    init {
        this.divider = divider
    }
    /**
     * Returns the span count of either grid layout manager, or -1 for any other manager or none.
     * Callers divide by this value and take remainders with it.
     */
    private fun getSpanCount2(view: RecyclerView):Int {
        val layoutManager: RecyclerView.LayoutManager? = view.layoutManager
        var spanCount = -1
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        return spanCount
    }
    /**
     * Only a StaggeredGridLayoutManager can give true; a GridLayoutManager or any other manager
     * gives false. In vertical orientation, position 5 with span 3 gives (5+1)%3 == 0, so it is in
     * the last column. In horizontal orientation, with 7 items and span 3, positions from 7 - 7%3
     * = 6 upward count as the last column.
     */
    private fun isLastColumn(parent: RecyclerView, pos:Int, spanCount:Int, childCount:Int):Boolean {
        val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
        if(layoutManager !is GridLayoutManager) {
            if (layoutManager is StaggeredGridLayoutManager) {
                val orientation = layoutManager.orientation
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    //如果是最后一列，则不需要绘制右边
                    if (((pos + 1) % spanCount) == 0) {
                        return true
                    }
                } else {
                    if (pos >= childCount - childCount % spanCount) // 如果是最后一列，则不需要绘制右边
                    {
                        return true
                    }
                }
            }
        }
        return false
    }
    /**
     * Works like isLastColumn with the orientations swapped. Vertical uses positions from
     * childCount - childCount % spanCount (7 items, span 3: position 6). With 6 items and span 3
     * that bound is 6, so no position matches. Horizontal matches each position where pos+1 is a
     * multiple of spanCount.
     */
    private fun isLastRow(parent: RecyclerView, pos: Int, spanCount: Int, childCount: Int): Boolean {
        var pos = pos
        val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
        if(layoutManager !is GridLayoutManager) {
            if (layoutManager is StaggeredGridLayoutManager) {
                val orientation = layoutManager.orientation
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if (pos >= childCount - childCount % spanCount) {
                        return true
                    }
                } else {
                    pos += 1
                    if (pos % spanCount == 0) {
                        return true
                    }
                }
            }
        }
        return false
    }
    /**
     * Draws horizontal bars across each child. The child index divided by spanCount gives the
     * child's row.
     */
    fun drawHorizontal(c: Canvas?, parent: RecyclerView) {
        if (c == null) return
        val spanCount = getSpanCount2(parent)
        val childCount = parent.childCount
        // Gives the number of children in the last row: 7 children over 3 spans leaves 1. A full
        // last row, such as 6 over 3, gives 0, which becomes spanCount so that the last three
        // children count as the last row.
        var remainCount = childCount % spanCount
        if(remainCount == 0){
            remainCount = spanCount
        }
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val left = child.left - params.leftMargin
            // Each bar reaches one divider width past the right margin, so it also covers the spot
            // where it crosses a vertical bar.
            val right = child.right + params.rightMargin + divider!!.intrinsicWidth


            // First row: an optional top edge at the child's top, then a bottom bar unless edges
            // are off and all children fit in one row.
            if(i/spanCount == 0) {

                if (drawEdges == true) {
                    val top = child.top
                    val bottom = top + divider!!.intrinsicHeight
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }

                if (drawEdges == true || childCount > spanCount) {
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + divider!!.intrinsicHeight
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }
            }else{
                // Later rows get a bottom bar unless edges are off and the child is in the last
                // row. With 7 children and span 3, index 6 gets no bar.
                if (drawEdges == true || i < childCount - remainCount ) {
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + divider!!.intrinsicHeight
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }
            }
        }
    }
    /**
     * Draws vertical bars, each spanning the child's height including its top and bottom margins.
     * The child index modulo spanCount gives the child's column.
     */
    fun drawVertical(c: Canvas?, parent: RecyclerView) {
        if (c == null) return
        val spanCount = getSpanCount2(parent)
        val childCount = parent.childCount
        for (i in 0 until childCount)
        {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top = child.top - params.topMargin
            val bottom = child.bottom + params.bottomMargin
            // First column: an optional left edge at the child's left, then a right bar when edges
            // are on, or when there is more than one row and this is not the last child.
            if (i % spanCount == 0)
            {
                if(drawEdges == true) {
                    val left = child.left
                    val right = left + divider!!.intrinsicWidth
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }
                if(drawEdges == true || childCount > spanCount && i != childCount-1) {
                    val left = child.right + params.rightMargin
                    val right = left + divider!!.intrinsicWidth
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }
            }
            else
            {
                // Other columns get a right bar unless edges are off and the child ends a row or
                // is the last child. With span 3 and 7 children, indexes 1 and 4 get one and
                // indexes 2 and 5 do not.
                if(drawEdges == true || (i+1)%spanCount != 0 && i != childCount-1) {
                    val left = child.right + params.rightMargin
                    val right = left + divider!!.intrinsicWidth
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }
            }
        }
    }

    /**
     * Needs an adapter to be set. The Rect values go in the order left, top, right, bottom. The
     * last row reserves only the right width, the last column only the bottom height, and every
     * other item both. Under a GridLayoutManager neither check matches, so every item reserves
     * both.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        val spanCount: Int = getSpanCount2(parent)
        val childCount: Int = parent.adapter!!.itemCount
        if (isLastRow(parent, itemPosition, spanCount, childCount))//如果是最后一行，则不需要绘制底部
        {
            outRect[0, 0, divider!!.getIntrinsicWidth()] = 0
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount))//如果是最后一列，则不需要绘制右边
        {
            outRect[0, 0, 0] = divider!!.getIntrinsicHeight()
        } else {
            outRect[0, 0, divider!!.getIntrinsicWidth()] = divider!!.getIntrinsicHeight()
        }
    }

    /**
     * Horizontal bars are painted first and vertical bars on top of them. Because this is onDraw,
     * all of them sit beneath the item views.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontal(c, parent)
        drawVertical(c, parent)
    }
}
