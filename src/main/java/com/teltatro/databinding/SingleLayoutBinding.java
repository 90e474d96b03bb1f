/*
 * Backs BaseContainerBinding2 with a layout that has only its root, a LinearLayout, and no other
 * tracked views. With both tables null, mapBindings fills just slot 0. The private constructor
 * hands that view to the superclass, clears baseContainer's tag, records this binding on the root
 * and calls invalidateAll, whose rebind merely resets the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleLayoutBinding extends BaseContainerBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        // Null is enough here because no child view needs a slot; the single slot covers the root.
        sViewsWithIds = null;
    }
    
    public SingleLayoutBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, SingleLayoutBinding.sIncludes, SingleLayoutBinding.sViewsWithIds));
    }
    
    private SingleLayoutBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (LinearLayout)array[0]);
        this.mDirtyFlags = -1L;
        this.baseContainer.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Stores nothing and reports true for any variable id.
        return true;
    }
}
