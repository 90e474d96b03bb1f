/*
 * Concrete data binding for a layout whose slot 0 is a ConstraintLayout and whose other slots hold
 * a TagView3, a FrameLayout and a PowerFlowLayout. The static id table tells mapBindings where
 * each child goes in a four-slot array, and the three children are handed to TagFilterBinding.
 * There are no variables, so the dirty flags only record whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TagFlowBinding extends TagFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        // Maps each child view id to a slot: slot 1 becomes the TagView3, slot 2 the FrameLayout
        // and slot 3 the PowerFlowLayout in the constructor below. Changing a slot number here
        // requires the matching cast index there to change too.
        sViewsWithIds.put(2131363010, 1);
        sViewsWithIds.put(2131363012, 2);
        sViewsWithIds.put(2131363561, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TagFlowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must cover slot 0 plus the three slots assigned in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TagFlowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.TagView3) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[3]
            );
        // Slot 0 is kept privately as mboundView0 instead of being passed to the superclass, and
        // its tag is cleared once it has been mapped.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks the single binding group dirty, and requestRebind then schedules
                // executeBindings.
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
        // Accepts any variableId and reports success without storing a value.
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
            // Clearing the flags to zero is the whole rebind; hasPendingBindings then reports
            // false.
            mDirtyFlags = 0;
        }
    }
}
