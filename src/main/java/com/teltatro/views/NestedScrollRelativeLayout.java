/*
 * Acts as a nested scrolling parent for vertical scrolls only, sliding itself up by as much as
 * maxOffset while a child scrolls toward its end and back down while it scrolls toward its start.
 * Each pre-scroll moves the view with layout() and reports the distance it used in consumed[1], so
 * the child scrolls only by the rest. The first upward move also enlarges the layout height by
 * maxOffset. Flings and post-scroll leftovers are not handled here.
 */
package com.teltatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.teltatro.utils.ScreenUtils;

public class NestedScrollRelativeLayout extends RelativeLayout implements NestedScrollingParent {

    private NestedScrollingParentHelper parentHelper;

    private boolean heightAdjusted = false;
    private int maxOffset = 0;

    public NestedScrollRelativeLayout(Context context) {
        super(context);
        this.initView(context);
    }

    public NestedScrollRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public NestedScrollRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {

        // Converted once to pixels; bounds how far the top may go above zero.
        maxOffset = ScreenUtils.dpToPx(88.0F);
        this.parentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Accepts only a pure vertical axis value; a request naming both axes is refused.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        this.parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0) {
            // Example with maxOffset 264 px: top −200 and dy 50 give |−250| ≤ 264, so the view
            // moves to −250 and takes all 50. With dy 100, |−300| exceeds 264, so the else branch
            // moves only by 64 to −264 and takes 64.
            if (Math.abs(this.getTop() - dy) <= maxOffset) {
                this.layout(this.getLeft(), this.getTop() - dy, this.getRight(), this.getBottom());
                if (!heightAdjusted) {
                    heightAdjusted = true;
                    ViewGroup.LayoutParams lp = this.getLayoutParams();
                    // Done only once, since heightAdjusted is never cleared.
                    lp.height = maxOffset + this.getHeight();
                    this.setLayoutParams(lp);
                    this.requestLayout();
                }
                consumed[1] += dy; // Consumed full scroll.
            } else {
                if (this.getTop() + maxOffset > 0) {
                    int offset = maxOffset + this.getTop();
                    this.layout(this.getLeft(), this.getTop() - offset, this.getRight(), this.getBottom());
                    consumed[1] += offset;
                }
            }
        }

        if (dy < 0) {

            // Example: top −264 and dy −100 give −164 ≤ 0, so both edges move down 100 and
            // consumed gets −100. With top −50, only 50 is taken, the top lands on 0, and consumed
            // gets −50.
            if ((this.getTop() + Math.abs(dy)) <= 0) {
                this.layout(
                        this.getLeft(),
                        this.getTop() + Math.abs(dy),
                        this.getRight(),
                        this.getBottom() + Math.abs(dy));
                consumed[1] += dy;
            } else {
                if (this.getTop() < 0) {
                    int offset = Math.abs(this.getTop());
                    this.layout(
                            this.getLeft(),
                            this.getTop() + offset,
                            this.getRight(),
                            this.getBottom() + offset);
                    consumed[1] -= offset;
                }
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        this.parentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }
}
