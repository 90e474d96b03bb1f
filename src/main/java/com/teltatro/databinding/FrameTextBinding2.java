/*
 * Concrete ContentTextBinding2 for a layout with a FrameLayout root and one text view. mapBindings
 * fills a two-slot array: slot 1 goes to the superclass and slot 0 is kept as a private container
 * field. mDirtyFlags, guarded by synchronized(this), tracks pending work. invalidateAll sets it
 * and requests a rebind, and executeBindings clears it without writing any view values.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameTextBinding2 extends ContentTextBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One child id maps to slot 1. Slot 0 is the root, so the array length passed to
        // mapBindings is 2.
        sViewsWithIds.put(2131362568, 1);
    }
    /**
     * The value -1 marks every bit dirty, so hasPendingBindings is true from construction until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout container;

    public FrameTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrameTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // The superclass does not expose the root, so it is kept here. Its tag is reset before
        // setRootTag records this binding on the root view.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Requested last so that the first rebind sees every field assigned.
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
            // No variables are handled, so any id returns true and the value is not kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing outside invalidateAll marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
