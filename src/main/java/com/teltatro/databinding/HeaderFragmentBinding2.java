/*
 * Passes the three id-mapped views of one layout to the HeaderFragmentBinding constructor and
 * keeps the FrameLayout root for itself. There are no variables or observed fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear a single dirty
 * flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderFragmentBinding2 extends HeaderFragmentBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * -1 means all bits are dirty until the constructor sets 1 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Three ids go to slots 1 to 3; slot 0 is unmapped and is read as rootLayout, which gives
        // the array size of 4.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131363104, 1);
        viewIdMap.put(2131365208, 2);
        viewIdMap.put(2131363294, 3);
    }

    public HeaderFragmentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private HeaderFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets slots 1, 3, 2 as FragmentContainerView, HeaderBar and View; that
        // order follows its parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (androidx.fragment.app.FragmentContainerView) bindings[1]
                , (com.teltatro.profile.view.HeaderBar) bindings[3]
                , (android.view.View) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag tags the root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial -1, so a binding reports pending work until
            // executeBindings has run once.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no bound expressions, so no view is touched.
            dirtyFlags = 0;
        }
    }
}
