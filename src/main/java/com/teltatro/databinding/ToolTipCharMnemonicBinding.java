/*
 * Binds a layout whose root is a ToolTipRelativeLayout holding one id'd CharMnemonicView, with no
 * data variables. mapBindings fills a two-slot array, and the private constructor hands both slots
 * to the parent. invalidateAll then marks the only dirty bit and requests a rebind, which
 * executeBindings completes by clearing the bit.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ToolTipCharMnemonicBinding extends CharMnemonicBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the one mapped id gets slot 1.
        sViewsWithIds.put(R.id.mnemonic_view, 1);
    }
    // dirty flag
    private long mDirtyFlags = -1;
    public ToolTipCharMnemonicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and mnemonic_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolTipCharMnemonicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (com.teltatro.views.charlesson.CharMnemonicView) bindings[1]
            );
        // container is a parent-class field; its tag is cleared before setRootTag links the root
        // to this binding.
        this.container.setTag(null);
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
        // No variables exist, so every id is accepted and nothing is kept.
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
            // Nothing to evaluate, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
