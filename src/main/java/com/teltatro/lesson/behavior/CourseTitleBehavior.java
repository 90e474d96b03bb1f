/*
 * Slides the title view (title_rl) by taking vertical pre-scroll from a RecyclerView before the
 * list scrolls, and fades its train_day_name child as it moves. Scrolling up (dy > 0) collapses
 * the title until only the status bar plus 44dp remain. Scrolling down reopens it only while the
 * list's first item is fully visible, so the list returns to its top before the title reopens.
 * Translation stays between minus the scroll range and 0.
 */
package com.teltatro.lesson.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.immerse.behaviors.ViewOffsetBehavior;
import com.teltatro.utils.ScreenUtils;

public class CourseTitleBehavior extends ViewOffsetBehavior<View> {

    public CourseTitleBehavior() {
        super();
    }

    private boolean swipeEnable = true;
    private int lastPosition = 0;

    public CourseTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Returns how many pixels the title can still move up: its height minus 44dp, the status bar
     * and the current absolute translation. A value of 0 or less means it is fully collapsed.
     */
    private int isHeaderVisible(View child){
        return (int) (child.getHeight() - ScreenUtils.dpToPx(44.0f) -
                ScreenUtils.getStatusBarHeight() - Math.abs(child.getTranslationY()));
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        // The parent's handling runs first; where a branch below sets consumed[1], that value
        // replaces whatever was there.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        if (target instanceof RecyclerView && child.getId() == R.id.title_rl) {
            RecyclerView recyclerView = (RecyclerView)target;
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            // This position is 0 only when the first item is fully shown, which gates the downward
            // branch.
            int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            int headerVisible = isHeaderVisible(child);

            int scrollRange = Math.max(0,
                    child.getHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0f));

            if (dy > 0) {
                if (headerVisible > 0) {
                    // Only what the title can still absorb is consumed. For example, with 30px
                    // left and dy 50, 30 is consumed and the remaining 20 go to the list.
                    if (headerVisible >= dy) {
                        consumed[1] = dy;
                    } else {
                        consumed[1] = headerVisible;
                    }
                    int translationY = (int)(child.getTranslationY() - consumed[1]);
                    // Alpha falls linearly with the fraction moved. With a range of 200,
                    // translation -100 gives alpha 0.5.
                    float fraction = Math.abs(translationY * 1.0f / (scrollRange));
                    child.findViewById(R.id.train_day_name).setAlpha(1.0f - fraction);
                    child.setTranslationY(translationY);
                }
            }
            else if (dy < 0){
                if (firstItemPosition == 0) {
                    if (isHeaderVisible(child) < scrollRange) {
                        // Both values are non-positive here, so dy >= translation means the scroll
                        // is smaller than the offset left. Otherwise exactly the remaining offset
                        // is consumed and the translation lands on 0. For example, translation -40
                        // and dy -60 consume -40.
                        if (dy >= child.getTranslationY()) {
                            consumed[1] = dy;
                        } else {
                            consumed[1] = (int)child.getTranslationY();
                        }
                        int translationY = (int)(child.getTranslationY() - consumed[1]);
                        float fraction = Math.abs(translationY * 1.0f / (scrollRange));
                        child.findViewById(R.id.train_day_name).setAlpha(1.0f - fraction);
                        child.setTranslationY(translationY);
                    }
                }
            }

            lastPosition = firstItemPosition;
        }
    }

}
