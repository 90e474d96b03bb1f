/*
 * Concrete RecyclerFrameBinding for a layout with a FrameLayout root, a RecyclerView and a second
 * FrameLayout. mapBindings fills a three-slot array: slots 1 and 2 go to the superclass, and slot
 * 0, the root, is kept privately. The only state is a dirty flag under synchronized(this).
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching views.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFrameBinding2 extends RecyclerFrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two child ids take slots 1 and 2. With the root in slot 0, the array length is 3.
        sViewsWithIds.put(2131364820, 1);
        sViewsWithIds.put(2131362167, 2);
    }
    /**
     * Starts at -1, all bits dirty, so work is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout container;

    public RecyclerFrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the FrameLayout, is passed before slot 1, the RecyclerView, so argument order
        // differs from slot order. Swapping the indexes would make the casts throw
        // ClassCastException at runtime.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // The root is kept in a private field, and its tag is reset before setRootTag records this
        // binding on it.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so that the first rebind runs on a fully built
        // binding.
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
            // Any variable id is accepted and ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass, and nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
}
