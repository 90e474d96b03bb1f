/*
 * Translates the view with id lesson_list_title_bar up as a nested RecyclerView scrolls toward its
 * end, and back down once the list's first item is fully visible again. As it moves, it fades that
 * view's secondary_enroll_lesson_content_view. This variant makes no audio bar calls, keeps the
 * default fling handling and stops no nested scroll. When the header cannot move, dy is simply
 * left unconsumed for the list.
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

public class LessonTitleBehavior extends ViewOffsetBehavior<View> {

    private int lastPosition = 0;
    private boolean swipeEnable = true;

    public LessonTitleBehavior() {
    }

    public LessonTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 头部还能继续向上平移的距离
     *
     * @param header 头部view
     */
    private int isHeaderVisible(View header) {
        float headerTranslationY = Math.abs(header.getTranslationY());
        int height = header.getHeight();
        // Upward travel left before only the status bar height of the header stays on screen; for
        // example, a height of 600, a status bar of 60 and a translation of -500 leave 40.
        int overlap = (int) (height - ScreenUtils.getStatusBarHeight() - headerTranslationY);
        return overlap;
    }



    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }


    /**
     * 列表向上滚动时先平移头部直至收起，
     * 向下滚动且列表到达顶部时再把头部平移回来
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (target instanceof RecyclerView && child.getId() == R.id.lesson_list_title_bar) {
            RecyclerView recyclerView = (RecyclerView) target;
            // 当前第一个完全可见的item位置
            int lastPositionVisibleCompletely = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            isHeaderVisible(child);
            int maxTranslationY = Math.max(0, child.getHeight() - ScreenUtils.getStatusBarHeight());
            if (dy > 0) {
                // 头部还能平移的距离
                int overHeight = isHeaderVisible(child);
                if (overHeight > 0) {
                    // Consumes at most the remaining travel: dy 80 with 30 left consumes 30, and
                    // the list scrolls the other 50.
                    if (overHeight >= dy) {
                        consumed[1] = dy;
                    } else {
                        consumed[1] = overHeight;
                    }
                    int translationY = (int) (child.getTranslationY() - consumed[1]);
                    // 透明度调整
                    float fraction = Math.abs(translationY * 1f / maxTranslationY);
                    // Alpha goes from 1 at rest to 0 when fully collapsed; a translation of -270
                    // out of a 540 maximum gives 0.5.
                    child.findViewById(R.id.secondary_enroll_lesson_content_view).setAlpha(1 - fraction);
                    child.setTranslationY(translationY);
                }
            } else if (dy < 0) {
                //列表滚动到顶部了，第一个item恰好可见
                if (lastPositionVisibleCompletely == 0) {
                    //判断是否平移到最大值
                    int overlap = isHeaderVisible(child);
                    // True only while the header is translated. consumed is capped at the current
                    // translation, so a dy larger than what is left brings the header back to 0
                    // rather than below it.
                    if (overlap < maxTranslationY) {
                        int translationY;
                        if (dy >= child.getTranslationY()) {
                            consumed[1] = dy;
                        } else {
                            consumed[1] = (int) child.getTranslationY();
                        }
                        translationY = (int) (child.getTranslationY() - consumed[1]);
                        // 表层透明度调整
                        float fraction = Math.abs(translationY * 1f / maxTranslationY);
                        child.findViewById(R.id.secondary_enroll_lesson_content_view).setAlpha(1 - fraction);

                        child.setTranslationY(translationY);
                    }
                }
            }
            lastPosition = lastPositionVisibleCompletely;
        }
    }
}
