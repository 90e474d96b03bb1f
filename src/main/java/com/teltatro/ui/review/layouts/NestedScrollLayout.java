/*
 * A RelativeLayout that acts as a nested-scroll parent for vertical scrolls only. On an upward
 * drag it slides itself up by as much as scrollThreshold before letting its scrolling child take
 * the rest. On a downward drag it slides back to a top of 0 before the child scrolls. It moves by
 * calling layout() with a shifted top during onNestedPreScroll, and reports what it took in
 * consumed[1].
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teltatro.utils.DisplayUtils;

public class NestedScrollLayout extends RelativeLayout implements NestedScrollingParent {

    private NestedScrollingParentHelper parentHelper;

    private boolean heightExtended = false;

    /**
     * Set in init from DisplayUtils.dpToPx for 88 and compared directly with getTop().
     */
    private int scrollThreshold = 0;

    public NestedScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scrollThreshold = DisplayUtils.dpToPx(context, 88.0F);
        parentHelper = new NestedScrollingParentHelper(this);
    }

    /**
     * Only an axes value of exactly vertical is accepted; a request naming both axes is refused.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        if (axes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Left empty, so distance the child did not consume is dropped rather than used to move this
     * layout.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    /**
     * Upward case (dy > 0), with a threshold of 264 and a top of 0: dy 50 moves the top to -50 and
     * consumes all 50. From a top of -250, dy 50 would pass 264, so only 14 is taken to reach -264
     * and 36 is left for the child. At -264 nothing more is taken.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0) {
            if (Math.abs(getTop() - dy) <= scrollThreshold) {
                layout(getLeft(), getTop() - dy, getRight(), getBottom());
                // On the first upward move only, the layout params height grows by scrollThreshold
                // and a new layout is requested. heightExtended is never cleared, so this happens
                // once per instance.
                if (!heightExtended) {
                    heightExtended = true;
                    ViewGroup.LayoutParams params = this.getLayoutParams();
                    params.height = getHeight() + scrollThreshold;
                    this.setLayoutParams(params);
                    this.requestLayout();
                }
                consumed[1] += dy;
            } else {
                if (getTop() + scrollThreshold > 0) {
                    int offset = getTop() + scrollThreshold;
                    layout(getLeft(), getTop() - offset, getRight(), getBottom());
                    consumed[1] += offset;
                }
            }
        }
        // Downward case (dy < 0): from a top of -30 with dy -50, only 30 fits before the top
        // reaches 0. The layout shifts 30, consumed[1] gets -30, and the remaining -20 goes to the
        // child.
        if (dy < 0) {
            if (getTop() + Math.abs(dy) <= 0) {
                layout(getLeft(), getTop() + Math.abs(dy), getRight(), getBottom() + Math.abs(dy));
                consumed[1] += dy;
            } else if (getTop() < 0) {
                int offset = Math.abs(getTop());
                layout(getLeft(), getTop() + offset, getRight(), getBottom() + offset);
                consumed[1] -= offset;
            }
        }
    }

    /**
     * Flings are neither pre-consumed nor handled, so they leave the layout where the last
     * pre-scroll put it.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }
}
