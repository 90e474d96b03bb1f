/*
 * Binds a layout that has no binding variables. The root and five views with IDs go into a
 * six-slot array, and the five IDed views are handed to ReviewListBinding2. The only state kept is
 * a dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BackTopListBinding2 extends ReviewListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts nonzero so a fresh binding reports pending work. Only the value 1 is ever set
     * afterwards.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each listed view ID to its slot in the bindings array. Slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364820, 1);
        sViewsWithIds.put(2131362191, 2);
        sViewsWithIds.put(2131364190, 3);
        sViewsWithIds.put(2131364716, 4);
        sViewsWithIds.put(2131362060, 5);
    }

    public BackTopListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: the root at index 0 plus the five IDs registered above at
        // indexes 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BackTopListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for one superclass parameter, so these indexes must stay in
        // step with the slot numbers put in the static block.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.BackTopBtn) bindings[5]
            , (com.teltatro.ui.tt.GradientLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.teltatro.views.widgets.NotificationLayout) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Resets this view's tag to null before setRootTag tags the root with this binding.
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
            // Accepts any variable ID and stores nothing, since this binding has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
