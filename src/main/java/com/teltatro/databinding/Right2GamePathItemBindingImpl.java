/*
 * Builds a binding whose layout is a single path view at the root. With no id table, mapBindings
 * yields a one-slot array holding only that root, and the constructor passes it to
 * PathViewBinding. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under
 * the instance lock, and a rebind does nothing but clear it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Right2GamePathItemBindingImpl extends PathViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No child ids are mapped, so slot 0, the root, is the only entry.
        sViewsWithIds = null;
    }

    public Right2GamePathItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 1 matches the single root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private Right2GamePathItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view must be a Right2GamePathView, or this cast throws.
        super(bindingComponent, root, 0
            , (com.teltatro.newgame.view.adapter.Right2GamePathView) bindings[0]
            );
        // Clears the path view's tag, records the binding on the root, and then schedules the
        // first rebind.
        this.pathView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the entire layout as stale.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // There are no bound expressions, so clearing the flags completes the rebind.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
