/*
 * Concrete binding for a scrolling list page with no binding variables. It maps five views, the
 * root plus four found by ID, and passes them to RecyclerPageBinding2. Its only state is a dirty
 * flag that invalidateAll sets and executeBindings clears, because there are no expressions to
 * apply.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerScrollBinding extends RecyclerPageBinding2 {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable

    private static final SparseIntArray viewsWithIds;

    static {

        includedLayouts = null;

        // These IDs fill slots 1 to 4 of the bindings array; slot 0 holds the root.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(2131364896, 1);

        viewsWithIds.put(2131364002, 2);

        viewsWithIds.put(2131365455, 3);

        viewsWithIds.put(2131364820, 4);

    }

    /**
     * Starts at -1 and is set to 1 by invalidateAll; any non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public RecyclerScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View

            root) {

        // 5 is the array size: the root slot plus the four ID entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));

    }

    private RecyclerScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots go in as 0, 2, 4, 1, 3, matching the superclass constructor's parameter order
        // rather than slot order.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.core.widget.NestedScrollView) bindings[1], (android.widget.TextView) bindings[3]);

        // Clears the plain tag that mapBindings used; setRootTag below stores this binding under
        // the library's own key.
        this.mainLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;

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

        boolean variableSet = true;

        return variableSet;

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0;

        }

    }

}
