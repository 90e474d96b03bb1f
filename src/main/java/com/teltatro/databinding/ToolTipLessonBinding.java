/*
 * Concrete data binding, built on CardListBinding, for a layout whose root is a
 * ToolTipRelativeLayout. The public constructor has ViewDataBinding.mapBindings collect the views
 * into a 20-slot array, and the private constructor casts each slot into the superclass
 * constructor. mDirtyFlags, guarded by synchronized blocks, tracks whether a rebind is pending. No
 * variables or observed fields are bound, so executeBindings only clears the flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolTipLessonBinding extends CardListBinding {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // maps view ids to their index in the bindings array
    static {
        viewIdMap.put(2131364896, 1);
        viewIdMap.put(2131364891, 2);
        viewIdMap.put(2131362325, 3);
        viewIdMap.put(2131362298, 4);
        viewIdMap.put(2131363446, 5);
        viewIdMap.put(2131365571, 6);
        viewIdMap.put(2131363994, 7);
        viewIdMap.put(2131365489, 8);
        viewIdMap.put(2131365127, 9);
        viewIdMap.put(2131362300, 10);
        viewIdMap.put(2131363447, 11);
        viewIdMap.put(2131365572, 12);
        viewIdMap.put(2131363995, 13);
        viewIdMap.put(2131365490, 14);
        viewIdMap.put(2131365128, 15);
        viewIdMap.put(2131365308, 16);
        viewIdMap.put(2131362685, 17);
        viewIdMap.put(2131365309, 18);
        viewIdMap.put(2131364178, 19);
    }
    @NonNull
    private final com.teltatro.views.widgets.ToolTipRelativeLayout rootLayout;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings would report true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ToolTipLessonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots: index 0 is read as the root below, and indices 1 to 19 hold the
        // views whose ids are listed in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
    }
    private ToolTipLessonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 19 is passed exactly once, in the order the superclass constructor
        // expects rather than by index. A view of the wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.teltatro.ui.tt.GradientLayout) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.zalsalix.ui.common.HCButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        // Clearing the root layout's tag, then calling setRootTag, associates root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with the single dirty bit and schedules a rebind.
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
        // The flag is read under the same lock used by the writers in invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and reported as set, but nothing is stored or marked dirty.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // _localFieldCount is 0, so no observed field is registered and no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work done, so after a rebind hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
