/*
 * Reports whether a list is being scrolled up or down by calling onScrolledUp or onScrolledDown
 * from the list's scroll callbacks. onScrollStateChanged turns a scrolling flag on and off, and
 * onScroll does nothing while it is off. While the same item stays first, the direction comes from
 * how far that first child's top moved since the last callback. When the first visible item
 * changes, the direction comes from comparing item positions. setListView must be called for the
 * pixel comparison to work.
 */
package com.teltatro.ui;

import android.widget.AbsListView;

import androidx.annotation.NonNull;

public abstract class ScrollDirectionListener implements AbsListView.OnScrollListener {

    /**
     * Smallest change in the first child's top, between two callbacks, that counts as a scroll; it
     * stays 0 until setScrollThreshold is called, so any movement counts.
     */
    private int scrollThreshold;
    private int lastChildTop;
    private boolean scrolling = false;
    private int lastFirstItem;
    private AbsListView listView;

    /**
     * Reads from the list given to setListView, not the view passed to onScroll, and returns 0
     * until that list is set or while it has no children.
     */
    private int getFirstChildTop() {
        if (listView == null || listView.getChildAt(0) == null) {
            return 0;
        }
        return listView.getChildAt(0).getTop();
    }

    private boolean isSameFirstItem(int firstVisibleItem) {
        return firstVisibleItem == lastFirstItem;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Layout passes while the list is idle also call onScroll; the flag makes them report
        // nothing.
        if (totalItemCount == 0 || !this.scrolling) {
            return;
        }

        if (isSameFirstItem(firstVisibleItem)) {
            int newLastChildTop = getFirstChildTop();
            // Example: lastChildTop 0, new top -25, threshold 10 gives 25 > 10 and 0 > -25, so
            // onScrolledDown. The baseline below is updated even when under the threshold, so
            // small moves never add up.
            if (Math.abs(lastChildTop - newLastChildTop) > scrollThreshold) {
                if (lastChildTop > newLastChildTop) {
                    onScrolledDown();
                } else {
                    onScrolledUp();
                }
            }
            lastChildTop = newLastChildTop;
        } else {
            // A change of first item reports a direction at once, with no threshold, and resets
            // both baselines.
            if (firstVisibleItem > lastFirstItem) {
                onScrolledDown();
            } else {
                onScrolledUp();
            }
            lastChildTop = getFirstChildTop();
            lastFirstItem = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.scrolling = false;
        } else {
            this.scrolling = true;
        }
    }

    public void setListView(@NonNull AbsListView listView) {
        this.listView = listView;
    }

    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

    public abstract void onScrolledUp();
    public abstract void onScrolledDown();
}
