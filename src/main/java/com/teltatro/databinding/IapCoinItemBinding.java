/*
 * Concrete binding that finds a FrameLayout root plus three IAPCoinItemView views and three
 * ImageView views by ID. It passes the six views to IapCoinSelectBinding. It keeps the usual
 * dirty-flag cycle: construction marks it dirty and requests a rebind, and executeBindings clears
 * the flag. The layout has no variables or observed fields, so binding never changes a view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IapCoinItemBinding extends IapCoinSelectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers interleave the view types. Slots 1, 3 and 5 hold IAPCoinItemView views
        // and slots 2, 4 and 6 hold ImageView views.
        sViewsWithIds.put(2131362489, 1);
        sViewsWithIds.put(2131364944, 2);
        sViewsWithIds.put(2131362490, 3);
        sViewsWithIds.put(2131364945, 4);
        sViewsWithIds.put(2131362491, 5);
        sViewsWithIds.put(2131364946, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public IapCoinItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root in slot 0 plus the six IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IapCoinItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are grouped by type, not by slot order. For example, bindings[2], the
        // ImageView mapped from the second entry, is passed fourth, after the three item views.
        super(bindingComponent, root, 0
            , (com.teltatro.iap.view.IAPCoinItemView) bindings[1]
            , (com.teltatro.iap.view.IAPCoinItemView) bindings[3]
            , (com.teltatro.iap.view.IAPCoinItemView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's tag is cleared first, and then this binding is recorded on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because the only pending work is the initial
                // rebind.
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
            // No expressions exist, so a rebind only resets the flag that hasPendingBindings
            // checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
