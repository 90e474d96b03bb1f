/*
 * Colors the week plan header's container and back image, blending from transparent toward the
 * theme's primary color as the view with id lesson_list_title_bar is translated upward. Because
 * that view is declared as a dependency, CoordinatorLayout calls onDependentViewChanged whenever
 * it changes, and the color tracks its translation.
 */
package com.teltatro.lesson.behavior;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.teltatro.R;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.ScreenUtils;

public class WeekPlanLessonHeaderBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    private float mPreFraction;

    public WeekPlanLessonHeaderBehavior() {}

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    public WeekPlanLessonHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        return dependency.getId() == R.id.lesson_list_title_bar;
    }


    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        // 依赖view可滚动的最大距离
        int maxScrollRang = dependency.getHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0F);
        // 计算百分比
        mPreFraction = Math.min(1.0F, Math.abs((int) (dependency.getTranslationY()) * 1.0F / maxScrollRang));
        // 按百分比从透明过渡到主题色
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int defaultBarColor = ThemeResources.getThemeAttrColor(parent.getContext(), R.attr.themePrimary);
        int newColor = (int) argbEvaluator.evaluate(mPreFraction, Color.TRANSPARENT , defaultBarColor);
        child.findViewById(R.id.plan_header_container).setBackgroundColor(newColor);
        child.findViewById(R.id.plan_back_image).setBackgroundColor(newColor);
        return true;
    }
}
