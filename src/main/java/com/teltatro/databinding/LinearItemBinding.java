/*
 * Binds a variable-free layout to the four views that TransCellsBinding expects. mapBindings fills
 * a four-slot array, sViewsWithIds chooses the slot for each id, and slot 0 holds the root. The
 * private constructor reorders the slots for the superclass, tags the root and calls
 * invalidateAll. From there mDirtyFlags stays set until executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearItemBinding extends TransCellsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 3, and slot 0 holds the root LinearLayout.
        sViewsWithIds.put(2131362339, 1);
        sViewsWithIds.put(2131365869, 2);
        sViewsWithIds.put(2131362028, 3);
    }

    /**
     * Starts nonzero, so hasPendingBindings reports true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LinearItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 must equal slot 0 plus the three mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LinearItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from the slots, namely 3, 1, 0 and
        // 2, so reordering the slot numbers here would hand the wrong view to each field.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);

        // Tags the root so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding as pending, and the lock keeps this write from
            // mixing with the reset in executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a binding pass does, and it ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
