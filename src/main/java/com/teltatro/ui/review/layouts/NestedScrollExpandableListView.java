/*
 * An ExpandableListView whose nested-scroll calls go through an androidx
 * NestedScrollingChildHelper, so scroll distances can be offered to a NestedScrollingParent such
 * as NestedScrollLayout before and after the list scrolls. Every constructor creates the helper,
 * and each NestedScrollingChild method except the two fling methods forwards to it.
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NestedScrollExpandableListView extends ExpandableListView implements NestedScrollingChild  {
    private NestedScrollingChildHelper childHelper;


    public NestedScrollExpandableListView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    private void initHelper() {
        childHelper = new NestedScrollingChildHelper(this);
    }

    /**
     * The helper starts disabled, so no scroll is dispatched to a parent until this is called with
     * true.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    /**
     * The helper returns false and leaves consumed untouched when nested scrolling is off or no
     * parent accepted the scroll.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /**
     * Both fling methods return false without calling the helper, so parents never receive flings
     * from this list and the list always handles them itself.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return false;
    }
}
