/*
 * Keeps the app bar from moving on fling momentum from a nested scrolling child, while touch drags
 * still move it. A fling sets inFlingSession, which blocks nested scrolls and non-positive
 * pre-scrolls; a positive dy or the end of a non-touch scroll clears it.
 */
package com.teltatro.lesson.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class NoFlingAppBarBehavior(context: Context, attr: AttributeSet?) : AppBarLayout.Behavior(context, attr) {
    var inFlingSession = false
    /**
     * Returning false leaves the fling to the child; only the flag changes here.
     */
    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, velocityX: Float, velocityY: Float): Boolean {
        inFlingSession = true
        return false
    }

    override fun onNestedFling(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Positive dy ends the session, so the bar can still collapse; zero or negative dy during
        // a fling is dropped, so momentum back toward the top does not reopen the bar.
        if (dy > 0) {
            inFlingSession = false
        }
        if (dy > 0 || !inFlingSession) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        if (!inFlingSession) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        if (inFlingSession && type == ViewCompat.TYPE_NON_TOUCH) {
            inFlingSession = false
        }
    }
}
