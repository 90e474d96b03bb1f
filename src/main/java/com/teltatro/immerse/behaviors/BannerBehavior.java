/*
 * Moves a banner layout upward while a RecyclerView scrolls its content up, and moves it back down
 * when the list scrolls down with its first item fully visible. The banner can travel at most
 * computeMaxOffset pixels. As it moves, the alpha of its banner_mask child follows the fraction of
 * that distance covered, from 0 at rest to 1 at full travel. The consumed array is never written,
 * so the list still scrolls the whole dy. Only vertical nested scrolls are accepted, through
 * shouldAcceptNestedScroll.
 */
package com.teltatro.immerse.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.utils.ScreenUtils;

public class BannerBehavior extends CoordinatorLayout.Behavior {
    public BannerBehavior() {
    }

    public BannerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Travel limit: the smaller of the banner height and 210dp minus the status bar height minus
     * 44dp. Example: at 3px per dp with a 72px status bar, 630 - 72 - 132 = 426, so a 500px banner
     * stops at 426px.
     */
    private int computeMaxOffset(CustomByWidthLayout child) {
        return Math.min(child.getHeight(), (ScreenUtils.dpToPx(210.0f) - ScreenUtils.getStatusBarHeight()) - ScreenUtils.dpToPx(44.0f));
    }

    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull CustomByWidthLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // Assumes a LinearLayoutManager, otherwise the cast throws. The result is 0 only while
            // the first item is completely visible, and -1 when no item is completely visible.
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            int maxOffset = computeMaxOffset(child);
            // The banner only moves upward, so its translationY is zero or negative; the absolute
            // value is the distance already travelled.
            int currentOffset = (int) Math.abs(child.getTranslationY());
            int scrollRemain;
            int translation;
            float percentage;
            if (dy > 0) {
                scrollRemain = maxOffset - currentOffset;
                if (scrollRemain > 0) {
                    // Clamps the step to the distance still left. Example: maxOffset 426,
                    // currentOffset 400, dy 50 gives a step of 26, translation -426 and mask alpha
                    // 1.0.
                    if (scrollRemain >= dy) {
                        scrollRemain = dy;
                    }
                    translation = (int) (child.getTranslationY() - ((float) scrollRemain));
                    // Alpha is the travelled distance over the limit. Example: translation -213
                    // with maxOffset 426 gives 0.5.
                    percentage = Math.abs((1.0f * ((float) translation)) / ((float) maxOffset));
                    child.findViewById(R.id.banner_mask).setAlpha(percentage);
                    child.setTranslationY((float) translation);
                }
            } else if (dy < 0 && firstVisibleItemPosition == 0 && currentOffset > 0) {
                // dy and translationY are both negative here, and the one nearer zero is taken, so
                // the banner never goes below 0. Example: translationY -100 and dy -30 give
                // translation -70; dy -150 gives translation 0.
                if (dy >= child.getTranslationY()) {
                    scrollRemain = dy;
                } else {
                    scrollRemain = (int) child.getTranslationY();
                }
                translation = (int) (child.getTranslationY() - ((float) scrollRemain));
                percentage = Math.abs((1.0f * ((float) translation)) / ((float) maxOffset));
                child.findViewById(R.id.banner_mask).setAlpha(percentage);
                child.setTranslationY((float) translation);
            }
        }
    }

    public boolean shouldAcceptNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull CustomByWidthLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Tests the vertical scroll-axis bit (2).
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The cast limits this behavior to CustomByWidthLayout children.
        onNestedPreScroll(coordinatorLayout, (CustomByWidthLayout) child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return shouldAcceptNestedScroll(coordinatorLayout, (CustomByWidthLayout) child, directTargetChild, target, nestedScrollAxes, type);
    }
}
