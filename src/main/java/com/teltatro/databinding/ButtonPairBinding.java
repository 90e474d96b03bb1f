/*
 * Binds a layout made of a LinearLayout root and two ImageButtons to the AiReportButtonsBinding
 * fields, and tracks whether a rebind is pending. mapBindings collects the views into a three-slot
 * array. The private constructor passes the buttons to the superclass and calls invalidateAll.
 * executeBindings only clears the dirty flag because nothing is bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonPairBinding extends AiReportButtonsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Nonzero while a rebind is pending; it is read and written only under this instance's lock.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        // Maps each view id to the array slot that mapBindings fills; slot 0 is the root, which is
        // why three slots are requested.
        sViewsWithIds = new SparseIntArray();
        ButtonPairBinding.sViewsWithIds.put(2131361918, 1);
        ButtonPairBinding.sViewsWithIds.put(2131364671, 2);
    }
    
    @NonNull
    private final LinearLayout container;
    
    public ButtonPairBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, ButtonPairBinding.sIncludes, ButtonPairBinding.sViewsWithIds));
    }
    
    private ButtonPairBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (ImageButton)array[1], (ImageButton)array[2]);
        this.mDirtyFlags = -1L;
        (this.container = (LinearLayout)array[0]).setTag((Object)null);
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
            // Setting the flag before requestRebind makes hasPendingBindings report true until
            // executeBindings runs.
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
        return true;
    }
}
