/*
 * Binds a layout whose only tracked view is its root, a ReviewItem, to ReviewItemBinding. With
 * VIEW_ID_MAP null, mapBindings fills a one-slot array from the root alone, and the constructor
 * passes slot 0 up as reviewItemView. After tagging the root it requests a bind, which only clears
 * mDirtyFlags because no variables are declared.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReviewItemBinding2 extends ReviewItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = null;

    public ReviewItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ReviewItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the root and the ReviewItem field, so the layout's root must be a
        // ReviewItem.
        super(bindingComponent, root, 0
            , (com.teltatro.hskreading.views.ReviewItem) bindings[0]
            );
        // Clears the root's tag so that setRootTag can attach this binding to it.
        this.reviewItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit and asks for a rebind.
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
            // Clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
