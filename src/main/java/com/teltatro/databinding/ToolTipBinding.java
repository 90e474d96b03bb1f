/*
 * Binds a view tree to GradientScrollBinding. mapBindings fills an 8-slot array and seven typed
 * children go to the superclass. The root is kept as a ToolTipRelativeLayout. No variables are
 * applied to any view. mDirtyFlags only records whether a rebind is pending: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolTipBinding extends GradientScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven IDs fill slots 1 to 7, and slot 0 holds the root, which is why mapBindings below
        // asks for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131364891, 2);
        sViewsWithIds.put(2131363445, 3);
        sViewsWithIds.put(2131365308, 4);
        sViewsWithIds.put(2131362685, 5);
        sViewsWithIds.put(2131365309, 6);
        sViewsWithIds.put(2131364178, 7);
    }
    // views
    @NonNull
    private final com.teltatro.views.widgets.ToolTipRelativeLayout rootView;
    private long mDirtyFlags = -1L;

    public ToolTipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolTipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the superclass expects. For example, the ID put at slot 5
        // becomes the GradientLayout passed first, and slot 1 becomes the NestedScrollView. A
        // mismatch between the table and these casts throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.tt.GradientLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]);
        // The root must be a ToolTipRelativeLayout. Its plain tag is cleared before setRootTag
        // attaches this binding to it.
        this.rootView = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because there are no variables. requestRebind then
                // schedules executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }






    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply. Zeroing the flags is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
