/*
 * A concrete HskFilterListBinding subclass. mapBindings collects the root and the eight views
 * listed in VIEW_IDS into a nine-slot array, and the private constructor casts those slots and
 * passes them to the superclass in its parameter order. The class has no variables or observed
 * fields, so its only state is the pending-rebind flag, which invalidateAll sets and
 * executeBindings clears.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReadingListBinding extends HskFilterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    // Maps view ids to their slots in the bindings array
    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363289, 1);
        VIEW_IDS.put(2131363016, 2);
        VIEW_IDS.put(2131363338, 3);
        VIEW_IDS.put(2131365295, 4);
        VIEW_IDS.put(2131364824, 5);
        VIEW_IDS.put(2131362062, 6);
        VIEW_IDS.put(2131362857, 7);
        VIEW_IDS.put(2131364475, 8);
    }

    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    public ReadingListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: index 0 is the root ConstraintLayout and indexes 1 to 8 come from
        // VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    private ReadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order: slot 6 goes
        // first, then 7, 2, 1, 3, 8, 5 and 4.
        super(bindingComponent, root, 0
                , (com.zalsalix.ui.common.BackTopBtn) bindings[6]
                , (com.teltatro.views.widgets.NotificationLayout) bindings[7]
                , (com.teltatro.hskreading.views.HSKFilterLayout) bindings[2]
                , (com.teltatro.profile.view.HeaderBar) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.teltatro.views.widgets.HCProgressBar) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.Switch) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one rebind pass runs after construction.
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
            // Any nonzero flag counts as pending, so this is true from construction until the
            // first executeBindings.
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
        // Returns false for every field because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flag without touching any view.
            mDirtyFlags = 0;
        }
    }
}
