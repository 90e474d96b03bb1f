/*
 * Collapses the view with id lesson_list_title_bar by translating it up as a nested RecyclerView
 * scrolls toward its end. It brings the header back on reverse scrolls once the list's first item
 * is fully visible. The header may rise until only the status bar height of it remains, and no
 * views are faded or recolored. Every pre-scroll also reports its direction to the two audio bar
 * managers under LessonListActivity's class name. When the header cannot move, a fling's nested
 * scroll is ended so the list carries on alone.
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
import com.teltatro.lesson.activitys.LessonListActivity;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.utils.ScreenUtils;

public class LessonListTitleBahevior extends ViewOffsetBehavior<View> {

    private int lastPosition = 0;
    private boolean swipeEnable = true;

    public LessonListTitleBahevior() {
    }

    public LessonListTitleBahevior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
        // Returning false leaves flings to the list, which then feeds them back through
        // onNestedPreScroll with type TYPE_NON_TOUCH.
        return false;
    }

    /**
     * 头部还能继续向上平移的距离
     *
     * @param header 头部view
     */
    private int isHeaderVisible(View header) {
        float headerTranslationY = Math.abs(header.getTranslationY());
        int height = header.getHeight();
        // Remaining upward travel. A height of 600, a status bar of 60 and a translation of -200
        // leave 340; the result is 0 once only the status bar height is still showing.
        int overlap = (int) (height - ScreenUtils.getStatusBarHeight() - headerTranslationY);
        return overlap;
    }


    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * 惯性滚动时停止嵌套滚动
     */
    private void stopNestedScrollIfNeeded(View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Ends the list's non-touch nested scroll, so the rest of a fling no longer reaches
            // the header.
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
        }
    }

    /**
     * 列表向上滚动时先平移头部直至收起，
     * 向下滚动且列表到达顶部时再把头部平移回来
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // dy > 0 passes true and dy of 0 or less passes false. Each manager's toggleBar runs only
        // when its isBarSettled returns true for the same name and flag, and this happens before
        // the target and id checks.
        if(dy > 0) {
            if(ImmerseAudioBarManager.getInstance().isBarSettled(LessonListActivity.class.getName(), true)) {
                ImmerseAudioBarManager.getInstance().toggleBar(LessonListActivity.class.getName(), true);
            }
            if(TTAudioBarBindingManager.INSTANCE.isBarSettled(LessonListActivity.class.getName(), true)) {
                TTAudioBarBindingManager.INSTANCE.toggleBar(LessonListActivity.class.getName(), true);
            }
        } else {
            if(ImmerseAudioBarManager.getInstance().isBarSettled(LessonListActivity.class.getName(), false)) {
                ImmerseAudioBarManager.getInstance().toggleBar(LessonListActivity.class.getName(), false);
            }
            if(TTAudioBarBindingManager.INSTANCE.isBarSettled(LessonListActivity.class.getName(), false)) {
                TTAudioBarBindingManager.INSTANCE.toggleBar(LessonListActivity.class.getName(), false);
            }
        }
        if (target instanceof RecyclerView && child.getId() == R.id.lesson_list_title_bar) {
            RecyclerView recyclerView = (RecyclerView) target;
            // 当前第一个完全可见的item位置
            int lastPositionVisibleCompletely = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            isHeaderVisible(child);
            // Full collapse distance, floored at 0; 540 with the numbers above.
            int maxTranslationY = Math.max(0, child.getHeight() - ScreenUtils.getStatusBarHeight());
            if (dy > 0) {
                // 头部还能平移的距离
                int overHeight = isHeaderVisible(child);
                if (overHeight > 0) {
                    // Consumes the smaller of dy and the remaining travel: with 40 left and dy
                    // 100, it consumes 40 and the list scrolls the other 60.
                    if (overHeight >= dy) {
                        consumed[1] = dy;
                    } else {
                        consumed[1] = overHeight;
                    }
                    int translationY = (int) (child.getTranslationY() - consumed[1]);
                    float fraction = Math.abs(translationY * 1f / maxTranslationY);
                    child.setTranslationY(translationY);
                } else {
                    //不消耗滚动距离让recyclerview自己处理
                    stopNestedScrollIfNeeded(target, type);
                }
            } else if (dy < 0) {
                //列表滚动到顶部了，第一个item恰好可见
                if (lastPositionVisibleCompletely == 0) {
                    //判断是否平移到最大值
                    int overlap = isHeaderVisible(child);
                    // This holds exactly while the header is translated at all. With an empty list
                    // the first position is RecyclerView.NO_POSITION (-1), so the check above does
                    // not let the header back down in that case.
                    if (overlap < maxTranslationY) {
                        int translationY;
                        // Both values are negative here, and the header stops at 0. A translation
                        // of -100 with dy -30 consumes -30 and ends at -70; with dy -150 only -100
                        // is consumed, so it ends at 0.
                        if (dy >= child.getTranslationY()) {
                            consumed[1] = dy;
                        } else {
                            consumed[1] = (int) child.getTranslationY();
                        }
                        translationY = (int) (child.getTranslationY() - consumed[1]);
                        float fraction = Math.abs(translationY * 1f / maxTranslationY);
                        child.setTranslationY(translationY);
                    } else {
                        //不消耗滚动距离让recyclerview自己处理
                        stopNestedScrollIfNeeded(target, type);
                    }
                }
            }
            lastPosition = lastPositionVisibleCompletely;
        }
    }
}
