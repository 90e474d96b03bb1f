/*
 * Passes the single view of a data-binding layout, cast to CustomButton, to the
 * BackupButtonBinding superclass and tracks one dirty flag, with no variables to bind. mapBindings
 * fills a one-slot array. The flag is set at construction and cleared by executeBindings without
 * changing any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleButtonBinding extends BackupButtonBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets every bit, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    public SingleButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleButtonBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // bindings[0] is cast to CustomButton; any other view type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.teltatro.views.widgets.CustomButton) bindings[0]
        );
        super.backUpButton.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which later runs executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId, ignoring variable.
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
            // Clearing the flag under the lock is the entire pass.
            mDirtyFlags = 0;
        }
    }
}
