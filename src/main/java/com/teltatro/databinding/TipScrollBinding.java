/*
 * Binds a three-view layout through the data-binding base classes and hands the views to the
 * ScrollContentBinding constructor. The root, a ToolTipRelativeLayout, sits in slot 0, and the
 * other two views are found through the id table. No variables or observed fields exist, so
 * invalidating only sets a flag, and executeBindings clears it without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class TipScrollBinding extends ScrollContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the two table entries take slots 1 and 2 and
        // mapBindings is asked for three slots.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.buttonView, 2);
    }

    public TipScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TipScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed as the first view, so the inherited baseContainer field refers to the
        // root. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
                , (ToolTipRelativeLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (NestedScrollView) bindings[1]
                );
        // baseContainer is only set by the superclass constructor, so its tag is cleared after
        // super returns.
        this.baseContainer.setTag(null);
        // Stores the binding on the root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; executeBindings resets it to zero.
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
        // Returns true for every variableId while storing nothing, because no variables are
        // declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
