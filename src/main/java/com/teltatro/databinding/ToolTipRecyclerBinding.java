/*
 * Binds a layout with no variables to seven views for QuestionLayoutBinding. mapBindings fills a
 * seven-slot array, slot 0 from the root and slots 1 to 6 from the ids in sViewsWithIds. The
 * private constructor passes them in the superclass's parameter order, which differs from slot
 * order. Construction ends with one dirty bit and a rebind request; executeBindings only resets
 * the bits, and onFieldChange never asks for more work.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ToolTipRecyclerBinding extends QuestionLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131363997, 2);
        sViewsWithIds.put(2131364577, 3);
        sViewsWithIds.put(2131365472, 4);
        sViewsWithIds.put(2131364820, 5);
        sViewsWithIds.put(2131363168, 6);
    }

    public ToolTipRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolTipRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.views.widgets.RCImageView) bindings[4]
            );
        // baseContainer is slot 0, the root, whose mapping tag is no longer needed once the array
        // is filled.
        this.baseContainer.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Resetting to 0 is what makes hasPendingBindings return false after the scheduled rebind
        // has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
