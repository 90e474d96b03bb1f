/*
 * Places a scrolling view directly below the view with id lesson_list_title_bar, as a
 * HeaderScrollingViewBehavior. layoutDependsOn and findFirstDependency both pick that header by
 * id, getScrollRange sets how far it travels, and onDependentViewChanged moves this view each time
 * the header changes.
 */
package com.teltatro.lesson.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teltatro.R;
import com.teltatro.immerse.behaviors.HeaderScrollingViewBehavior;
import com.teltatro.utils.ScreenUtils;

import java.util.List;

public class LessonListRecyclerViewBehavior extends HeaderScrollingViewBehavior {

    public LessonListRecyclerViewBehavior() {
    }

    public LessonListRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View findFirstDependency(List<View> views) {
        for (int i = 0, z = views.size(); i < z; i++) {
            View view = views.get(i);
            if (view.getId() == R.id.lesson_list_title_bar) {
                return view;
            }
        }
        // Null when no view in the list has the header id.
        return null;
    }

    @Override
    protected int getScrollRange(View v) {
        // The header may scroll until only the status bar height of it remains. The result is
        // floored at 0 for headers shorter than that.
        if (v.getId() == R.id.lesson_list_title_bar) {
            return Math.max(0,
                    v.getHeight() - ScreenUtils.getStatusBarHeight());
        } else {
            return super.getScrollRange(v);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.lesson_list_title_bar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float dependencyTop =  dependency.getTranslationY() + (dependency.getHeight());
        // The header's height plus its negative translation is its visible bottom edge. A height
        // of 600 with a translation of -540 puts this view at y 60; a result below 0 is clamped to
        // 0.
        child.setY(dependencyTop< 0 ? 0: dependencyTop);
        return true;
    }

}
