/*
 * Translates a header view with translationY as a nested RecyclerView scrolls. Scrolling toward
 * the list's end collapses the header first, and scrolling back restores it only once the list is
 * at its top or has no children. onStartNestedScroll accepts every vertical nested scroll, whether
 * touch or fling. onNestedPreScroll first reports the direction to the two audio bar managers.
 * Then, for the view with id lesson_list_title_bar, it takes header travel out of dy with
 * isHeaderVisible as the limit, fades an inner view and switches the toggle bar background.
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
import com.teltatro.immerse.CategoryLessonActivity;
import com.teltatro.immerse.behaviors.ViewOffsetBehavior;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.ScreenUtils;

public class ImmerseLessonListTitleBahevior extends ViewOffsetBehavior<View> {

    private int lastPosition = 0;
    private boolean swipeEnable = true;

    public ImmerseLessonListTitleBahevior() {
    }

    public ImmerseLessonListTitleBahevior(Context context, AttributeSet attrs) {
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
        // The header may rise until the status bar height plus 98 dp of it stays on screen. Say
        // the height is 600 px, the status bar 60 px, 98 dp comes to 294 px and the translation is
        // -100: that leaves 146. A negative result means the header is past that limit.
        int overlap = (int) (height - ScreenUtils.getStatusBarHeight() - headerTranslationY - ScreenUtils.dpToPx(98.0F));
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
            // Ends the list's non-touch nested scroll, so the rest of a fling is no longer offered
            // to the header and the list scrolls on alone.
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
        // dy > 0 scrolls toward the list's end and passes true; dy of 0 or less passes false. Each
        // manager's toggleBar runs only when its isBarSettled returns true for the same activity
        // name and flag. This happens for every target, before the header checks.
        if(dy > 0) {
            if(ImmerseAudioBarManager.getInstance().isBarSettled(CategoryLessonActivity.class.getName(), true)) {
                ImmerseAudioBarManager.getInstance().toggleBar(CategoryLessonActivity.class.getName(), true);
            }
            if(TTAudioBarBindingManager.INSTANCE.isBarSettled(CategoryLessonActivity.class.getName(), true)) {
                TTAudioBarBindingManager.INSTANCE.toggleBar(CategoryLessonActivity.class.getName(), true);
            }
        } else {
            if(ImmerseAudioBarManager.getInstance().isBarSettled(CategoryLessonActivity.class.getName(), false)) {
                ImmerseAudioBarManager.getInstance().toggleBar(CategoryLessonActivity.class.getName(), false);
            }
            if(TTAudioBarBindingManager.INSTANCE.isBarSettled(CategoryLessonActivity.class.getName(), false)) {
                TTAudioBarBindingManager.INSTANCE.toggleBar(CategoryLessonActivity.class.getName(), false);
            }
        }

        if (target instanceof RecyclerView && child.getId() == R.id.lesson_list_title_bar) {
            RecyclerView recyclerView = (RecyclerView) target;
            // 列表没有子项时按已到顶部处理
            boolean touchTop = recyclerView.getLayoutManager().getChildCount() == 0;
            // 当前第一个完全可见的item位置
            int lastPositionVisibleCompletely = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // Full collapse distance, floored at 0; with the numbers above it is 600 - 60 - 294 =
            // 246.
            int maxTranslationY = Math.max(0, child.getHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(98.0F));
            if (dy > 0) {
                // 头部还能平移的距离
                int overHeight = isHeaderVisible(child);
                if (overHeight > 0) {
                    // Consumes the smaller of dy and the remaining travel: with 146 left and dy
                    // 200, it consumes 146 and the list scrolls the other 54 itself.
                    if (overHeight >= dy) {
                        consumed[1] = dy;
                    } else {
                        consumed[1] = overHeight;
                    }
                    int translationY = (int) (child.getTranslationY() - consumed[1]);
                    // 透明度调整
                    float fraction = Math.abs(translationY * 1f / maxTranslationY);
                    // Alpha runs from 1 at rest to 0 when fully collapsed; a translation of -100
                    // out of 246 gives about 0.59.
                    child.findViewById(R.id.secondary_enroll_lesson_content_view).setAlpha(1 - fraction);
                    child.setTranslationY(translationY);

                } else {
                    // Fully collapsed: the toggle bar takes the theme's primary color and all of
                    // dy is left to the list.
                    child.findViewById(R.id.title_bar_toggle).setBackgroundColor(ThemeResources.getThemeAttrColor(child.getContext(), R.attr.themePrimary));
                    //不消耗滚动距离让recyclerview自己处理
                    stopNestedScrollIfNeeded(target, type);
                }
            } else if (dy < 0) {
                //列表滚动到顶部了，第一个item恰好可见
                if (lastPositionVisibleCompletely == 0 || touchTop) {
                    //判断是否平移到最大值
                    int overlap = isHeaderVisible(child);

                    // For a header taller than its limit, this holds exactly when the header is
                    // translated at all, since overlap equals maxTranslationY minus the current
                    // offset.
                    if (overlap < maxTranslationY) {
                        // On leaving the collapsed state, the toggle bar goes back to the drawable
                        // background.
                        child.findViewById(R.id.title_bar_toggle).setBackgroundResource(R.drawable.story_content_background);
                        int translationY;
                        // Both values are negative here, and the header stops at 0. A translation
                        // of -100 with dy -50 consumes -50 and ends at -50; with dy -150 only -100
                        // is consumed, so it ends at 0 and -50 stays unconsumed.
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
