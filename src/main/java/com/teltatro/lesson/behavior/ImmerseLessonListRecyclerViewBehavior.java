/*
 * Keeps the lesson list below the title_rl view, using HeaderScrollingViewBehavior with that view
 * as the header. The header's scroll range is the title height less the status bar and 98dp, never
 * below 0, which is the same formula ImmerseLessonHeaderBehavior uses for its colors. Each move of
 * the title places the list at the title's bottom edge, clamped at 0.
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

public class ImmerseLessonListRecyclerViewBehavior extends HeaderScrollingViewBehavior {

    public ImmerseLessonListRecyclerViewBehavior() {
        super();
    }

    public ImmerseLessonListRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View findFirstDependency(List<View> views) {
        for (int i = 0, z = views.size(); i < z; i++) {
            View view = views.get(i);
            if (view.getId() == R.id.title_rl) {
                return view;
            }
        }
        return null;
    }

    @Override
    protected int getScrollRange(View v) {
        if (v.getId() == R.id.title_rl) {
            // Math.max keeps a short title from giving a negative range. For example, height 200
            // with a 60px status bar and 196px for 98dp gives 0.
            return Math.max(0,
                    v.getHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(98.0f));
        }
        return super.getScrollRange(v);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.title_rl;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // For example, height 400 and translation -144 place the list at y 256.
        float translationY = dependency.getHeight() + dependency.getTranslationY();
        child.setY(translationY < 0 ? 0:translationY);
        return true;
    }


}
