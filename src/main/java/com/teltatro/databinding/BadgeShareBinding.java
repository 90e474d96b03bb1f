/*
 * Binds a badge share layout that has no binding expressions. The static table maps twelve view
 * ids to slots 1 to 12 of the array that mapBindings fills, and slot 0 holds the root
 * ConstraintLayout. The private constructor casts each slot to the view type the
 * BadgeDetailBinding3 constructor expects, in that constructor's parameter order rather than slot
 * order. Afterwards the only state is one dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BadgeShareBinding extends BadgeDetailBinding3 {

    /**
     * Null means the layout has no included layouts, so mapBindings fills slots only from the root
     * and the ids listed below.
     */
    @Nullable
    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private final static SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Each entry pairs a view id with its slot in the bindings array. The private constructor
        // reads each view from that slot, so a slot number changed here must also change in the
        // matching cast.
        viewsWithIds.put(2131364002, 1);
        viewsWithIds.put(2131365020, 2);
        viewsWithIds.put(2131365800, 3);
        viewsWithIds.put(2131362065, 4);
        viewsWithIds.put(2131364498, 5);
        viewsWithIds.put(2131363725, 6);
        viewsWithIds.put(2131364476, 7);
        viewsWithIds.put(2131364481, 8);
        viewsWithIds.put(2131362074, 9);
        viewsWithIds.put(2131362067, 10);
        viewsWithIds.put(2131363294, 11);
        viewsWithIds.put(2131363487, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BadgeShareBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: slot 0 for the root plus slots 1 to 12 from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }
    private BadgeShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.badge.view.LevelBadgeView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.teltatro.profile.view.HeaderBar) bindings[11]
            , (com.zalsalix.ui.indicator.CircleIndicator) bindings[12]
            , (com.zalsalix.ui.common.CornerTextLabel) bindings[6]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
            , (com.zalsalix.ui.common.RCProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.zalsalix.ui.share.BadgeShareCard) bindings[2]
            , (com.teltatro.views.widgets.RtlAwareViewPager) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has collected the views. setRootTag
        // then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
