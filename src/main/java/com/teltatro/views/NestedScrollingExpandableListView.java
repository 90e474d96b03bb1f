/*
 * Makes an expandable list a nested scrolling child by passing each nested scrolling call to a
 * NestedScrollingChildHelper, which finds a cooperating parent and forwards scroll distances to
 * it. The helper is created and enabled in each constructor, so the list takes part by default
 * until setNestedScrollingEnabled(false). Fling dispatch never reaches the helper: both fling
 * methods return false, meaning no parent was told and nothing consumed it.
 */
package com.teltatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollingExpandableListView extends ExpandableListView implements NestedScrollingChild {
    private NestedScrollingChildHelper childHelper;

    public NestedScrollingExpandableListView(Context context) {
        super(context);
        this.initHelper();
    }

    public NestedScrollingExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initHelper();
    }

    public NestedScrollingExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initHelper();
    }

    private void initHelper() {
        this.childHelper = new NestedScrollingChildHelper(this);
        // The helper starts disabled, and while disabled its dispatch methods report that nothing
        // happened.
        this.childHelper.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Returns true only when a parent consumed some of the distance, with the amounts written
        // into consumed.
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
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
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return false;
    }
}
