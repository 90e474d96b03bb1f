/*
 * A concrete SwitchItemBinding subclass whose layout root is a RelativeLayout. mapBindings fills a
 * three-slot array with the root in slot 0 and the two VIEW_IDS views in slots 1 and 2. The
 * private constructor passes slot 2 as a SwitchMaterial and slot 1 as a TextView to the
 * superclass. There are no variables: invalidateAll marks the binding dirty and requests a rebind,
 * and executeBindings only clears that mark.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwitchItemBinding2 extends SwitchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    // Maps view ids to their slots in the bindings array
    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131365455, 1);
        VIEW_IDS.put(2131365291, 2);
    }

    private long mDirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    public SwitchItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 is the root plus the two VIEW_IDS entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private SwitchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are given in reverse slot order, matching the superclass parameters rather
        // than VIEW_IDS.
        super(bindingComponent, root, 0
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // The root must be a RelativeLayout, and any other type fails this cast.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // No view is updated; the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
