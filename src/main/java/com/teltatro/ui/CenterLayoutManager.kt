/*
 * Linear layout manager whose smooth scrolls settle the target item with its center at a set
 * fraction of the visible area, rather than at the nearest edge. Each smoothScrollToPosition call
 * builds a fresh CenterSmoothScroller with the current factor and listener, so changes to either
 * take effect from the next scroll.
 */
package com.teltatro.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {

    /**
     * Fraction along the box, from 0 at the start edge to 1 at the end edge, where the target
     * item's center lands; 0.43 places it slightly before the middle.
     */
    var factor: Float = 0.43f
    var lis: ScrollListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    class CenterSmoothScroller(context: Context, var factor: Float) : LinearSmoothScroller(context) {
        var lis: ScrollListener? = null
        // With boxStart 0, boxEnd 1000, factor 0.43 and a view spanning 100 to 200, the target
        // point is 430 and the view center is 150, giving 280. snapPreference is ignored.
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Moves the view's center to the point at [factor] of the box's extent
            return (boxStart + (boxEnd - boxStart) * factor).toInt() - (viewStart + (viewEnd - viewStart) / 2)
        }

        // Milliseconds per pixel: at 420 dpi this is about 0.06, so a 1000 px scroll takes roughly
        // 60 ms.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 25f / displayMetrics.densityDpi
        }

        override fun onStart() {
            super.onStart()
            lis?.onStart()
        }

        override fun onStop() {
            super.onStop()
            lis?.onStop()
        }
    }


    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context, factor)
        smoothScroller.lis = lis
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    interface ScrollListener {
        fun onStart()
        fun onStop()
    }
}
