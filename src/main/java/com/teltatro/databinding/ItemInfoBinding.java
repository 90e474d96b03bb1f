/*
 * Binds layout_mode_select_button as a bare ViewDataBinding with no view fields. With a null id
 * table, mapBindings fills only slot 0 with the root. The constructor tags the root and marks the
 * binding dirty, and executeBindings simply clears the flag again, since nothing is bound.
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
 * Binding for layout/layout_mode_select_button (internal id 481). It has no variables and maps only the root.
 */
public class ItemInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no child view needs a slot; only the root is collected.
        sViewsWithIds = null;
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because only the root is kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets no view arguments, because it is ViewDataBinding itself.
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag bit that marks a rebind as pending, then asks the base class to
            // schedule it.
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
        // Accepts any variable id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Marks the binding clean; nothing else changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
