/*
 * Coordinator behavior for a ConstraintLayout that slides the layout vertically as a nested scroll
 * is consumed. It depends on the RecyclerView with id sample_recycle_view and accepts every nested
 * scroll on the vertical axis. In onNestedScroll it shifts the layout's translationY by the scroll
 * distance a RecyclerView target has consumed.
 */
package com.teltatro.immerse.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;

public class SampleLayoutBehavior extends CoordinatorLayout.Behavior<ConstraintLayout> {

    public SampleLayoutBehavior() {
        super();
    }

    public SampleLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ConstraintLayout child, @NonNull View dependency) {
        // Links the child only to a RecyclerView carrying sample_recycle_view; other views, even
        // RecyclerViews, are ignored.
        return dependency instanceof RecyclerView && dependency.getId() == R.id.sample_recycle_view;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull ConstraintLayout child, @NonNull View dependency) {
        // Defers to the base behavior, so changes in the dependency do not move the child here.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Returning true for vertical scrolls is what makes the coordinator call onNestedScroll
        // for them; horizontal-only scrolls are declined.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Moves the child against the consumed scroll: from translationY 0, dyConsumed 30 gives
        // -30 and a later -30 returns it to 0; the translation is not bounded.
        if (target instanceof RecyclerView && dyConsumed != (float) 0) {
            child.setTranslationY(child.getTranslationY() - (float) dyConsumed);
        }
    }
}
