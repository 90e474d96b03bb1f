/*
 * Concrete binding that finds a ConstraintLayout root, a Barrier and four ReadingSetUnit views by
 * ID, and hands them to ReadingSetBinding2. Construction maps the views into a six-slot array,
 * marks the binding dirty and requests a rebind. With no variables or observed fields,
 * executeBindings only clears the dirty flag that hasPendingBindings reads.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ReadingSetBinding3 extends ReadingSetBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1, 2, 4 and 5 receive the ReadingSetUnit views. Slot 3, from the third entry,
        // receives the Barrier.
        sViewsWithIds.put(2131365716, 1);
        sViewsWithIds.put(2131365717, 2);
        sViewsWithIds.put(2131364066, 3);
        sViewsWithIds.put(2131365718, 4);
        sViewsWithIds.put(2131365719, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReadingSetBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root in slot 0 plus the five IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReadingSetBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is not the slot order. The Barrier from bindings[3] goes first, then the units
        // from slots 1, 2, 4 and 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (com.teltatro.reading.views.ReadingSetUnit) bindings[1]
            , (com.teltatro.reading.views.ReadingSetUnit) bindings[2]
            , (com.teltatro.reading.views.ReadingSetUnit) bindings[4]
            , (com.teltatro.reading.views.ReadingSetUnit) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's tag is cleared, and then this binding is recorded on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so that hasPendingBindings, which reads the flag under the
                // same lock, sees it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 local fields, so no field change is ever acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so a rebind leaves the views unchanged and only resets
            // the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
