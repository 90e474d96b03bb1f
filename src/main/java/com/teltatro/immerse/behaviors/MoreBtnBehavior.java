/*
 * Applies the same translate-and-fade tracking of the appbar_layout view as the home page
 * behavior. It also makes the more button inside the child clickable only while the child is
 * nearly opaque. The button reference is refreshed in layoutDependsOn and read in
 * onDependentViewChanged.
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

public class MoreBtnBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    private View moreButton;
    private View secondaryView;

    public MoreBtnBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MoreBtnBehavior() {
    }

    private int calcHeaderHeight(RelativeLayout child) {
        return Math.min(child.getHeight(),
                ScreenUtils.dpToPx(210.0f) - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0f));
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull RelativeLayout child, @NonNull View dependency) {
        // Caches the more button from the child on each dependency query so that
        // onDependentViewChanged can toggle it.
        moreButton = child.findViewById(R.id.iv_more);
        return dependency.getId() == R.id.appbar_layout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull RelativeLayout child, @NonNull View dependency) {
        child.setTranslationY(dependency.getTop());
        int maxOffset = ScreenUtils.dpToPx(44.0f);
        int offset = Math.abs(dependency.getTop());
        float alpha = (maxOffset - offset) * 1.0f / maxOffset;
        child.setAlpha(alpha);
        // Alpha above 0.9 means the bar has moved less than a tenth of 44dp, about 4.4dp. Past
        // that, taps on the fading button are ignored.
        if (alpha > 0.9f) {
            moreButton.setClickable(true);
        } else {
            moreButton.setClickable(false);
        }
        return true;
    }
}
