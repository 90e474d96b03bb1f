/*
 * Concrete data binding for a layout with a ToolTipRelativeLayout root and six further views,
 * which it passes to the DialogBinding2 superclass. ViewDataBinding.mapBindings fills a
 * seven-entry array using a static id-to-slot table, with slot 0 holding the root. The constructor
 * casts each slot to the type the superclass expects. executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolTipBindingImpl extends DialogBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot. For example, the id put with slot 4 is read as
        // bindings[4] and passed as the first, TextView, argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131364891, 2);
        sViewsWithIds.put(2131363445, 3);
        sViewsWithIds.put(2131362750, 4);
        sViewsWithIds.put(2131365309, 5);
        sViewsWithIds.put(2131364178, 6);
    }
    @NonNull
    private final com.teltatro.views.widgets.ToolTipRelativeLayout rootLayout;

    public ToolTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root plus slots 1 to 6 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags after the superclass constructor
        // returned. This call narrows it to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so this check sees
        // their latest value.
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
    // Non-zero while a rebind is pending.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
