/*
 * Concrete AnimationHeaderBinding that fills its eight view fields from a view tree mapped by id.
 * mapBindings gets nine slots, with slot 0 as the root. The private constructor casts slots 1 to
 * 8, in that order, to a Lottie view, a GradientLayout, a text view, a ConstraintLayout, an image
 * view, a RecyclerView, a Guideline and a text view. A long of dirty flags, guarded by the
 * instance lock, says whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/activity_review_finish_2 (internal id 78). It maps the root and 8 child views into the fields of AnimationHeaderBinding.
 */
public class AnimatedListBinding extends AnimationHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered in the same order as the base constructor's parameters. For example,
        // header maps to slot 4, which the constructor casts to a ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.button, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.statusBarGuide, 7);
        sViewsWithIds.put(R.id.title, 8);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public AnimatedListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AnimatedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.teltatro.ui.tt.GradientLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[8]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the 0x1 bit and asks the framework to rebind. With no variables, a later
     * executeBindings has nothing to set and just clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
