/*
 * Collapses the view with id lesson_list_title_bar by translating it up as a nested RecyclerView
 * scrolls toward its end, until the status bar height plus 44 dp of it remains. Reverse scrolls
 * bring it back only when the first item is fully visible or the list has no children. Each
 * pre-scroll first reports its direction to the two audio bar managers under
 * WeeklyPlanLessonListActivity's class name. A fling whose movement the header cannot take ends
 * its nested scroll, so the list continues alone. The header's colors are handled by
 * WeekPlanLessonHeaderBehavior, which follows this translation.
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
import com.teltatro.immerse.WeeklyPlanLessonListActivity;
import com.teltatro.immerse.behaviors.ViewOffsetBehavior;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.utils.ScreenUtils;

public class WeekPlanLessonListTitleBahevior extends ViewOffsetBehavior<View> {

    private int lastPosition = 0;
    private boolean swipeEnable = true;

    public WeekPlanLessonListTitleBahevior() {
    }

    public WeekPlanLessonListTitleBahevior(Context context, AttributeSet attrs) {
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
        // Remaining upward travel. With a height of 400, a status bar of 60, 44 dp as 132 and a
        // translation of -100, it is 108. A negative result means the header is past its limit.
        int overlap = (int) (height - ScreenUtils.getStatusBarHeight() - headerTranslationY - ScreenUtils.dpToPx(44.0F));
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
        // when its isBarSettled returns true for the same name and flag, before the target and id
        // checks.
        if(dy > 0) {
            if(ImmerseAudioBarManager.getInstance().isBarSettled(WeeklyPlanLessonListActivity.class.getName(), true)) {
                ImmerseAudioBarManager.getInstance().toggleBar(WeeklyPlanLessonListActivity.class.getName(), true);
            }
            if(TTAudioBarBindingManager.INSTANCE.isBarSettled(WeeklyPlanLessonListActivity.class.getName(), true)) {
                TTAudioBarBindingManager.INSTANCE.toggleBar(WeeklyPlanLessonListActivity.class.getName(), true);
            }
        } else {
            if(ImmerseAudioBarManager.getInstance().isBarSettled(WeeklyPlanLessonListActivity.class.getName(), false)) {
                ImmerseAudioBarManager.getInstance().toggleBar(WeeklyPlanLessonListActivity.class.getName(), false);
            }
            if(TTAudioBarBindingManager.INSTANCE.isBarSettled(WeeklyPlanLessonListActivity.class.getName(), false)) {
                TTAudioBarBindingManager.INSTANCE.toggleBar(WeeklyPlanLessonListActivity.class.getName(), false);
            }
        }
        if (target instanceof RecyclerView && child.getId() == R.id.lesson_list_title_bar) {
            RecyclerView recyclerView = (RecyclerView) target;
            // 列表没有子项时按已到顶部处理
            boolean touchTop = recyclerView.getLayoutManager().getChildCount() == 0;
            // 当前第一个完全可见的item位置
            int lastPositionVisibleCompletely = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // 头部最大的平移距离
            int maxTranslationY = Math.max(0, child.getHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0F));
            if (dy > 0) {
                // 头部还能平移的距离
                int overHeight = isHeaderVisible(child);
                if (overHeight > 0) {
                    // Consumes the smaller of dy and the remaining travel: with 108 left and dy
                    // 150, it consumes 108 and the list scrolls the other 42.
                    if (overHeight >= dy) {
                        consumed[1] = dy;
                    } else {
                        consumed[1] = overHeight;
                    }
                    int translationY = (int) (child.getTranslationY() - consumed[1]);
                    child.setTranslationY(translationY);
                } else {
                    //不消耗滚动距离让recyclerview自己处理
                    stopNestedScrollIfNeeded(target, type);
                }
            } else if (dy < 0) {
                // 向下滚动且列表滚动到顶部了，第一个item恰好可见
                if (lastPositionVisibleCompletely == 0 || touchTop) {
                    //判断是否平移到最大值
                    int overlap = isHeaderVisible(child);
                    // For a header taller than its limit, this holds exactly when the header is
                    // translated at all, since overlap equals maxTranslationY minus the current
                    // offset.
                    if (overlap < maxTranslationY) {
                        int translationY;
                        // Both values are negative here, and the header stops at 0. A translation
                        // of -100 with dy -40 consumes -40 and ends at -60; with dy -120 only -100
                        // is consumed, so it ends at 0 and -20 stays unconsumed.
                        if (dy >= child.getTranslationY()) {
                            consumed[1] = dy;
                        } else {
                            consumed[1] = (int) child.getTranslationY();
                        }
                        translationY = (int) (child.getTranslationY() - consumed[1]);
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
