/*
 * Maps a small 4-slot layout onto TitleSplitLayoutBinding. mapBindings fills slot 0 from the root
 * and slots 1 to 3 from the static table, and the private constructor casts all four into the
 * superclass parameters. The constructor finishes by registering this binding on the root and
 * requesting a rebind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolTipBinding2 extends TitleSplitLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131365455, 1);
        sViewsWithIds.put(2131363824, 2);
        sViewsWithIds.put(2131364747, 3);
    }

    public ToolTipBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are index 0 for the root and indices 1 to 3 for the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolTipBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes first as the ToolTipRelativeLayout root and slot 1 goes last as the
        // TextView, so argument order does not follow index order.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty before requestRebind schedules executeBindings, which
                // resets the flag to 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
