/*
 * Collapses an ImmerseHomeHeader by taking upward nested scroll from a RecyclerView and moving the
 * header up with translationY, at most getScrollableHeight pixels. It expands the header again
 * when the list is pulled down while its first item is fully visible. Unlike the banner behavior,
 * it writes consumed[1], so the list scrolls only the dy left over. Each pre-scroll also posts a
 * HeaderStateEvent on the default EventBus. The event is true when the header is fully expanded
 * and the first item is fully visible, and false when the header is partly or fully collapsed. The
 * event reflects the position before this pass moves the header.
 */
package com.teltatro.immerse.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.immerse.events.HeaderStateEvent;
import com.teltatro.immerse.layouts.ImmerseHomeHeader;

import org.greenrobot.eventbus.EventBus;

public class SampleHeaderBehavior extends ViewOffsetBehavior<View> {
    private int lastFirstVisiblePosition = 0;
    private boolean atTop = true;

    public SampleHeaderBehavior() {
    }

    public SampleHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Distance still collapsible: the scrollable height minus how far the header has already
     * moved. Example: scrollable 300 with translationY -120 gives 180.
     */
    private int getRemainingScroll(ImmerseHomeHeader header) {
        return (int) (((float) header.getScrollableHeight()) - Math.abs(header.getTranslationY()));
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if ((target instanceof RecyclerView) && (child instanceof ImmerseHomeHeader)) {
            // Assumes a LinearLayoutManager; a value of 0 means the first item is completely
            // visible.
            int firstVisibleItemPosition = ((LinearLayoutManager) ((RecyclerView) target).getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            ImmerseHomeHeader header = (ImmerseHomeHeader) child;
            // Equality means translationY is 0, so the header is fully expanded. In that state an
            // event is posted only when the first item is fully visible.
            if (getRemainingScroll(header) == header.getScrollableHeight()) {
                if (firstVisibleItemPosition == 0) {
                    atTop = true;
                    EventBus.getDefault().post(new HeaderStateEvent(true));
                }
            } else {
                atTop = false;
                EventBus.getDefault().post(new HeaderStateEvent(false));
            }

            if (dy > 0) {
                int remaining = getRemainingScroll(header);
                if (remaining > 0) {
                    // Example: 180 left and dy 200 gives consumed[1] 180 and translationY -300,
                    // and the list scrolls the remaining 20.
                    if (remaining >= dy) {
                        consumed[1] = dy;
                    } else {
                        consumed[1] = remaining;
                    }
                    // The int cast keeps the translation on whole pixels.
                    child.setTranslationY((float) ((int) (child.getTranslationY() - ((float) consumed[1]))));
                }
            } else if (dy < 0 && firstVisibleItemPosition == 0 && getRemainingScroll(header) < header.getScrollableHeight()) {
                // Both values are negative, and the one nearer zero is consumed. Example:
                // translationY -120 with dy -50 gives -70; dy -200 consumes -120 and gives 0.
                if (dy >= child.getTranslationY()) {
                    consumed[1] = dy;
                } else {
                    consumed[1] = (int) child.getTranslationY();
                }
                child.setTranslationY((float) ((int) (child.getTranslationY() - ((float) consumed[1]))));
            }
            this.lastFirstVisiblePosition = firstVisibleItemPosition;
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Accepts only scrolls whose axes include the vertical bit (2).
        return (nestedScrollAxes & 2) != 0;
    }
}
