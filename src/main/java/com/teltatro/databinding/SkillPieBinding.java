/*
 * Concrete data binding for a layout whose root FrameLayout holds four views with ids; those views
 * go to the TreasurePieBinding superclass. The public constructor maps the view tree into a
 * five-slot array, with slot 0 for the root and slots 1 to 4 taken from sViewsWithIds, and then
 * calls invalidateAll. executeBindings clears the dirty flag set there and binds no values, and
 * setVariable stores nothing.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class SkillPieBinding extends TreasurePieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array, and the slot numbers fix which cast in
        // the private constructor receives which view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgView, 1);
        sViewsWithIds.put(R.id.pieLottie, 2);
        sViewsWithIds.put(R.id.starLottie, 3);
        sViewsWithIds.put(R.id.coinImage, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with all bits set. invalidateAll sets it to 1, executeBindings clears it to 0, and
     * hasPendingBindings reports any nonzero value.
     */
    private long mDirtyFlags = -1L;

    public SkillPieBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SkillPieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the layout's view type; for example, slot 2 (pieLottie) must be a
        // LottieAnimationView, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.view.View) bindings[4]
            , (com.zalsalix.ui.coursepath.RewardedSkillPieView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
