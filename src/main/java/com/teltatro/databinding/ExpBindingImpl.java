/*
 * Connects an inflated exp layout to the seven view fields of ExpBinding. The public constructor
 * gathers the views by id into an eight-slot array, and the private one casts the slots into the
 * superclass constructor. No variables are bound, so the dirty flag only records that a pass was
 * requested. Construction and invalidateAll set it, and executeBindings, which the library runs
 * after requestRebind, clears it.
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
 * Binding for layout/exp. It maps the root and 7 child views into the fields of ExpBinding.
 */
public class ExpBindingImpl extends ExpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root; seven ids plus
        // the root give the array size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exp_view, 1);
        sViewsWithIds.put(R.id.lottieView, 2);
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.rive_stars, 4);
        sViewsWithIds.put(R.id.starLayout, 5);
        sViewsWithIds.put(R.id.subTitle, 6);
        sViewsWithIds.put(R.id.title, 7);
    }
    @NonNull
    private final View mboundView0;
    /**
     * -1 marks everything dirty until invalidateAll in the constructor replaces it with 0x1; only
     * zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public ExpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ExpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.ExpView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        // Slot 0 holds the root itself; its tag is cleared before setRootTag stores this binding
        // on root.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
