/*
 * Concrete binding for a layout whose root is an RCRelativeLayout holding a TextView with id
 * holder. It has no variables and no observed fields. Construction maps the views into a two-slot
 * array and passes both slots to LabelContainerBinding. Rebinding only toggles a dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class RelativeTextBinding3 extends LabelContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The holder view takes slot 1, and the root fills slot 0, which is why two slots are
        // mapped.
        sViewsWithIds.put(R.id.holder, 1);
    }

    public RelativeTextBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, and the private constructor reads the returned array by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RelativeTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means the base class observes no fields. Slot 0 is
        // cast to RCRelativeLayout and slot 1 to TextView.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag on the superclass field labelContainer after mapping. setRootTag then
        // stores this binding on root so a later bind on that view returns it.
        this.labelContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set under the instance lock that hasPendingBindings reads under. It
                // replaces the all-ones initial value, so pending stays true until executeBindings
                // runs.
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
        // Accepts any variableId and stores nothing, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the only effect; no view values are set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
