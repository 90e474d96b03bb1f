/*
 * Binds a layout of one TextView inside a FrameLayout root by mapping both from an existing view
 * tree and passing them to FrameTextBinding. mapBindings fills a two-slot array using a one-entry
 * id table: the root goes to slot 0 and the text view to slot 1. Without variables, the dirty-flag
 * methods only record whether a rebind was requested, and executeBindings clears the flag.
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

public class SimpleTextBinding extends FrameTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    private static final SparseIntArray viewIdMap;
    
    private long dirtyFlags;
    
    // Maps view ids to their slots in the bindings array.
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131365375, 1);
    }
    
    public SimpleTextBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots: 0 for the root FrameLayout and 1 for the single mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, SimpleTextBinding.includedLayouts, SimpleTextBinding.viewIdMap));
    }
    
    private SimpleTextBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The root is passed to the base class as the FrameLayout argument, and the text view is
        // passed as the TextView argument.
        super(bindingComponent, root, 0, (FrameLayout)bindings[0], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        // frameContainer is cleared of its plain tag before setRootTag stores this binding on the
        // root.
        this.frameContainer.setTag((Object)null);
        this.setRootTag(root);
        // Sets flag bit 1 and requests a rebind. The following executeBindings resets the flags to
        // 0 without touching either view.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zero flags make hasPendingBindings return false until invalidateAll is called again.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flags with 1, so repeated calls before a rebind still leave
            // exactly one pending rebind.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false in every case, because no fields are observed with a local field count of
        // 0.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Claims every id as handled but keeps no value.
        return true;
    }
}
