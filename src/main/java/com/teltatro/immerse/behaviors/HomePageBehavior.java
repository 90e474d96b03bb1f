/*
 * Moves a RelativeLayout in step with the view whose id is appbar_layout inside a
 * CoordinatorLayout, and fades it as that view scrolls up. Whenever the app bar's top changes, the
 * child is shifted by the same amount. Its alpha comes from how far the bar has moved, across a
 * 44dp range.
 */
package com.teltatro.immerse.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

public class HomePageBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    public HomePageBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomePageBehavior() {
    }

    private int calcHeaderHeight(RelativeLayout child) {
        return Math.min(child.getHeight(),
                ScreenUtils.dpToPx(210.0f) - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0f));
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull RelativeLayout child, @NonNull View dependency) {
        return dependency.getId() == R.id.appbar_layout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull RelativeLayout child, @NonNull View dependency) {
        // Follows the app bar exactly: a bar top of -30px shifts this child up by 30px.
        child.setTranslationY(dependency.getTop());
        int maxOffset = ScreenUtils.dpToPx(44.0f);
        int offset = Math.abs(dependency.getTop());
        // Linear fade over 44dp: an offset of 0 gives alpha 1, an offset of 22dp gives 0.5, and an
        // offset of 44dp gives 0.
        float alpha = (maxOffset - offset) * 1.0f / maxOffset;
        child.setAlpha(alpha);
        return true;
    }
}
