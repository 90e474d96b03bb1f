/*
 * Keeps a scrolling view directly below a header sibling, using HeaderScrollingViewBehavior with
 * that sibling as the header. The header's scroll range is its height less the status bar and
 * 44dp, never below 0. Each time the header moves, the child is placed at the header's bottom
 * edge, clamped at 0.
 */
package com.teltatro.lesson.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teltatro.immerse.behaviors.HeaderScrollingViewBehavior;
import com.teltatro.utils.ScreenUtils;

import java.util.List;

class CharacterScrollViewBehavior extends HeaderScrollingViewBehavior {

    public CharacterScrollViewBehavior() {
        super();
    }

    public CharacterScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View findFirstDependency(List<View> views) {
        // The first view in the list with the matching id is used; null is returned when none has
        // it.
        for (int i = 0, z = views.size(); i < z; i++) {
            View view = views.get(i);
            if (view.getId() == 2131362381) {
                return view;
            }
        }
        return null;
    }

    @Override
    protected int getScrollRange(View v) {
        // Math.max keeps a header shorter than the status bar plus 44dp from giving a negative
        // range. Any other view falls back to the parent's range.
        if (v.getId() == 2131362381) {
            return Math.max(0,
                    v.getHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0f));
        }
        return super.getScrollRange(v);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == 2131362381;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The header's bottom edge is its height plus its translation. For example, height 300 and
        // translation -108 place the child at y 192. A translation beyond -height would give a
        // negative y, so the value is clamped to 0.
        float translationY = dependency.getHeight() + dependency.getTranslationY();
        child.setY(translationY < 0 ? 0:translationY);
        return true;
    }


}
