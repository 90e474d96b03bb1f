/*
 * Binds a small layout made of an RCRelativeLayout, a TextView and a SkeletonView, with no
 * variables or observed fields. It maps three slots, passes them to the superclass, tags the root
 * and schedules a rebind that only clears the dirty flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SkeletonLayoutBinding extends ButtonSkeletonBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Two child ids map to slots 1 and 2; slot 0 is the root, so mapBindings gets 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131365062, 1);
        sViewsWithIds.put(2131362268, 2);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public SkeletonLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SkeletonLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes before slot 1 because the arguments follow the superclass constructor's
        // order.
        super(bindingComponent, root, 0
                , (com.teltatro.views.widgets.RCRelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (com.zalsalix.ui.SkeletonView) bindings[1]
        );
        // buttonBorder is an inherited field. Its tag is cleared once mapping has read it, then
        // setRootTag tags the root with this binding.
        this.buttonBorder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with one dirty bit, then schedules the rebind.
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
        // Every variable id is reported as set, without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
}
