/*
 * Recolors a header LinearLayout as the title_rl view is translated upward. The fraction moved is
 * the absolute translation over the title's height less the status bar and 98dp. That fraction
 * drives three blends: the title text from alpha 0 to a theme color, the play icon tint between
 * two theme colors, and two background views from transparent to a theme color.
 */
package com.teltatro.lesson.behavior;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;

public class ImmerseLessonHeaderBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    public ImmerseLessonHeaderBehavior() {
        super();
    }

    private float mPreFraction;

    public ImmerseLessonHeaderBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        return dependency.getId() == R.id.title_rl;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {

        int scrollRange = dependency.getHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(98.0f);
        // For example, height 400, status bar 60 and 98dp at 2x density (196) give a range of 144,
        // so a translation of -72 gives 0.5.
        float translationY = Math.abs(((int)dependency.getTranslationY()) * 1.0f / (scrollRange));

        mPreFraction = translationY;

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int titleTextEndColor = ThemeResources.getThemeAttrColor(parent.getContext(), 2130969030);
        // Start and end are built from the same theme color, differing only in the alpha passed to
        // withAlpha.
        int titleTextStartColor = ColorResources.withAlpha(0f, titleTextEndColor);

        int iconStartColor = ThemeResources.getThemeAttrColor(parent.getContext(), 2130969030);
        int iconEndColor = ThemeResources.getThemeAttrColor(parent.getContext(), 2130968996);

        // 0 is fully transparent, so both backgrounds are clear at fraction 0.
        int backgroundStartColor = 0;
        int backgroundEndColor = ThemeResources.getThemeAttrColor(parent.getContext(), 2130968910);


        int mTitleTextColor = (int) argbEvaluator.evaluate(translationY, titleTextStartColor, titleTextEndColor);
        int mBgIconColor = (int) argbEvaluator.evaluate(translationY, iconStartColor, iconEndColor);
        int mBgColor = (int) argbEvaluator.evaluate(translationY, backgroundStartColor, backgroundEndColor);


        // title
        TextView title = (TextView) child.findViewById(R.id.nav_bar_title);
        title.setTextColor(mTitleTextColor);

        // play icon
        ImageView audioPlay = child.findViewById(R.id.play_btn);
        // A single-color ColorStateList applies the same tint in every view state.
        audioPlay.setImageTintList(ColorStateList.valueOf(mBgIconColor));

        // background
        child.findViewById(R.id.title_back).setBackgroundColor(mBgColor);
        // Both views get the same blended color at each step.
        child.findViewById(R.id.topic_statue_nav_bar).setBackgroundColor(mBgColor);

        return true;
    }
}
