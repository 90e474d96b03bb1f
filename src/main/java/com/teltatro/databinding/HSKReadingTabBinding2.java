/*
 * Concrete binding for a layout with a FrameLayout root and one HSKReadingTabView child, with no
 * variables and no observed fields. The public constructor maps the view tree into a two-slot
 * array and hands it to the private one, which passes slot 1 to the superclass and keeps slot 0 as
 * the root. mDirtyFlags, guarded by the instance lock, records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKReadingTabView;

public class HSKReadingTabBinding2 extends HSKReadingTabBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();
    /**
     * Starts non-zero, so a new binding reports pending bindings until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Maps that view id to array slot 1, so mapBindings places the matching child at
        // bindings[1]; slot 0 is left for the root.
        sparseIds.put(2131363997, 1);
    }

    public HSKReadingTabBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    private HSKReadingTabBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HSKReadingTabView)bindings[1]);
        this.mboundView0 = (FrameLayout)bindings[0];
        // Clears any tag on the root FrameLayout before setRootTag attaches this binding to root.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings is scheduled once
        // construction finishes.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
