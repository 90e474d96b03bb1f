/*
 * Binds a card built on a constraint layout with two image views and a mastery corner label, and
 * gives all four views to its parent class. Three ids are mapped to array slots 1 to 3, and the
 * root card takes slot 0. A single synchronized dirty flag tracks pending rebinds: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings tests it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class MasteryBadgeBinding extends MasteryLockLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.poTreamenticon, 1);
        viewIdMap.put(R.id.poTrainButton, 2);
        // Three mapped ids plus the root in slot 0 give the 4 slots passed to mapBindings.
        viewIdMap.put(R.id.masteryLabel, 3);
    }

    public MasteryBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private MasteryBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in the order slot 3, 2, 0, 1. The label comes from masteryLabel, then
        // the ImageView from poTrainButton, then the root layout, then the ImageView from
        // poTreamenticon. The two ImageView arguments share a type, so swapping slots 2 and 1
        // would still compile.
        super(bindingComponent, root, 0
            , (com.teltatro.kotlin.widget.MasteryCornerLabel) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // poCard is the root from slot 0; its marker tag is cleared so that setRootTag can store
        // this binding on the root.
        this.poCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit this binding uses.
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
            // Returns true for any id without storing the value.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions, so clearing the flag is its only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
