/*
 * Recolors a header LinearLayout as the CoordinatorLayout sibling it depends on is translated. The
 * fraction moved is the dependency's absolute translation divided by its height less the status
 * bar and 44dp. That fraction blends the header and header-background color from transparent to a
 * theme color, and the back icon between two colors. The HeaderBar divider is shown only when the
 * fraction is taken as 1.
 */
package com.teltatro.lesson.behavior;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.ThemeResources;

class CharacterHeaderBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    public CharacterHeaderBehavior() {
        super();
    }

    private float mPreFraction;

    public CharacterHeaderBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // This claims vertical nested scrolls, but no nested-scroll callback is overridden here,
        // so the header reacts only through onDependentViewChanged.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        return dependency.getId() == 2131362381;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {

        int scrollRange = dependency.getHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0f);
        // Translation is truncated to an int before dividing and made absolute, so moving up gives
        // a positive fraction. For example, height 300, status bar 60 and 44dp at 3x density (132)
        // give a range of 108, and a translation of -54 gives 0.5.
        float translationY = Math.abs(((int)dependency.getTranslationY()) * 1.0f / (scrollRange));


        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int color1 = ThemeResources.getThemeAttrColor(parent.getContext(), 2130968910);
        int color2 = ContextCompat.getColor(parent.getContext(), 2131100090);
        int color3 = ThemeResources.getThemeAttrColor(parent.getContext(), 2130968996);
        // Start color 0 is fully transparent black, so the background is clear at fraction 0 and
        // equals color1 at fraction 1.
        int mBgColor =  (int)argbEvaluator.evaluate(translationY, 0, color1);
        int mBgIconColor =  (int)argbEvaluator.evaluate(translationY, color2, color3);

        HeaderBar header = child.findViewById(R.id.character_header);
        header.setHeaderBarBgColor(mBgColor);
        header.setBackIconColor(mBgIconColor);
        child.findViewById(R.id.character_zi_set_header_bg).setBackgroundColor(mBgColor);

        // The divider is shown only when isWithin accepts the fraction against 1.0 with 0.01;
        // every other value hides it.
        if (NumberUtils.isWithin(translationY, 1.0f, 0.01f)) {
            header.setDividerBarVisible(true);
        }
        else {
            header.hideDivider();
        }

        return true;
    }
}
