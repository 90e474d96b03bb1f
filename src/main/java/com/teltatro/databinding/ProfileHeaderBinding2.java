/*
 * Binds the profile header layout, which has no data variables: mapBindings uses the six-entry id
 * table to fill a seven-slot array, and the constructor forwards slots 1 to 6 to LocateMapBinding
 * while keeping slot 0 as rootLayout. A single dirty bit, set by invalidateAll and cleared by
 * executeBindings, is the only state, and no view is ever updated from data.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileHeaderBinding2 extends LocateMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teltatro.R.id.badge_container, 1);
        sViewsWithIds.put(com.teltatro.R.id.user_info, 2);
        sViewsWithIds.put(com.teltatro.R.id.divide2, 3);
        sViewsWithIds.put(com.teltatro.R.id.header_bar, 4);
        sViewsWithIds.put(com.teltatro.R.id.share, 5);
        sViewsWithIds.put(com.teltatro.R.id.tour_mask, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ProfileHeaderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows LocateMapBinding's parameters, not the slots. Slots 3 and 2 are both
        // GradientLayouts, so swapping those two indexes would still cast cleanly and silently
        // exchange divide2 and user_info.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.tt.GradientLayout) bindings[3]
            , (com.teltatro.profile.view.HeaderBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[6]
            , (com.teltatro.ui.tt.GradientLayout) bindings[2]
            );
        // Held here because LocateMapBinding receives no root argument.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and its value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
