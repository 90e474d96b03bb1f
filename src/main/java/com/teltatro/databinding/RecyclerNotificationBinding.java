/*
 * Binds a layout rooted in a FrameLayout and passes six views to the ReviewListBinding5
 * superclass: a BackTopBtn, a GradientLayout, the root itself, a NotificationLayout, an HCButton
 * and a RecyclerView. mapBindings fills a six-slot array with the root at slot 0 and the id-mapped
 * views at slots 1 to 5, and the private constructor casts them in the order the superclass
 * expects. The dirty flag is the only state, and executeBindings just resets it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerNotificationBinding extends ReviewListBinding5 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to a slot index, and the index decides which constructor
        // argument the view becomes; for example, the view mapped to 1 is cast to RecyclerView and
        // passed last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364820, 1);
        sViewsWithIds.put(2131362191, 2);
        sViewsWithIds.put(2131364190, 3);
        sViewsWithIds.put(2131364716, 4);
        sViewsWithIds.put(2131362060, 5);
    }

    public RecyclerNotificationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus the five views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerNotificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.BackTopBtn) bindings[5]
            , (com.teltatro.ui.tt.GradientLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.teltatro.views.widgets.NotificationLayout) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // listLayout is the superclass field that received bindings[0], the root, and its tag is
        // cleared once mapBindings has used it.
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so the flag stays
        // set until then.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
