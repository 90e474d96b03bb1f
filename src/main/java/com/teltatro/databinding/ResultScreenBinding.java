/*
 * Builds the LessonScrollLottieBinding for a layout rooted in a ToolTipRelativeLayout, supplying
 * seven tagged child views. The public constructor gets mapBindings to fill an eight-slot array
 * from the root and the id table. The private constructor casts each slot to the type the
 * superclass expects, registers the binding on the root and marks it dirty. There are no variables
 * or observed fields, so binding passes only reset mDirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class ResultScreenBinding extends LessonScrollLottieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        // Each number is the view's slot in the bindings array. Slot 0 is kept for the root, so
        // the seven ids need an array of 8.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.scrollView, 1);
        viewIds.put(R.id.tt_exp_layout, 2);
        viewIds.put(R.id.tt_earned_cup_general, 3);
        viewIds.put(R.id.tt_score_layout, 4);
        viewIds.put(R.id.tt_next_btn, 5);
        viewIds.put(R.id.tt_score_none_layout, 6);
        viewIds.put(R.id.tt_second_groove_layout, 7);
    }
    // dirty flags; all bits set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ToolTipRelativeLayout rootLayout;

    public ResultScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ResultScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order. For example, slot 5
        // (tt_next_btn) comes first and is cast to GradientLayout, and slot 7
        // (tt_second_groove_layout) is cast to HCButton.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.tt.GradientLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );

        this.rootLayout = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags completes the pass and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; requestRebind then schedules executeBindings to
            // clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

}
