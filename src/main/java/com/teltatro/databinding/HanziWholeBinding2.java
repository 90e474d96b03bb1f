/*
 * Passes four views from a layout, found through a view-id-to-slot table, to the HanziWholeBinding
 * superclass, and tracks rebind work with one dirty flag. The public constructor has mapBindings
 * fill a four-slot array, and the private constructor casts the slots to their view types before
 * the superclass stores them. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HanziWholeBinding2 extends HanziWholeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> slot in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131362582, 2);
        sViewsWithIds.put(2131365870, 3);
    }

    public HanziWholeBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover slot 0 plus slots 1 to 3 listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HanziWholeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots in the order 0, 2, 1, 3. Each cast follows its slot
        // number, so the FrameLayout comes from slot 2 and the NestedScrollView from slot 1.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.views.charlesson.HanziWholeView) bindings[3]
            );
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
