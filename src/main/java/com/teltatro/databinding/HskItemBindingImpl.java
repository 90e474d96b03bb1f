/*
 * Concrete binding for an inflated hsk_item_2 view tree: it finds the single HSKItem child by id
 * and passes it to the HskItemBinding constructor. mapBindings returns a two-slot array, with the
 * root in slot 0 and the child in slot 1. The root field keeps slot 0 and the superclass stores
 * slot 1. There are no variables, so executeBindings simply clears the dirty flag that
 * invalidateAll sets.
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
 * Binding for layout/hsk_item_2. It maps the root and 1 child views into the fields of HskItemBinding.
 */
public class HskItemBindingImpl extends HskItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the index cast to HSKItem in the private constructor, and the array
        // size 2 covers slots 0 and 1.
        sViewsWithIds.put(R.id.hsk_item_inlist, 1);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public HskItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is bound, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.teltatro.lesson.view.HSKItem) bindings[1]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, so the scheduled pass sees a complete binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
