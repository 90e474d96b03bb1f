/*
 * Concrete binding for a ConstraintLayout-rooted layout with no binding expressions. It maps the
 * layout's views into an array once and hands three of them to the HeaderBinding3 constructor.
 * After that it only tracks whether a rebind is pending. mapBindings gets room for four views:
 * slot 0 for the root and slots 1 to 3 for the ids in sViewsWithIds. mDirtyFlags is the only
 * mutable state, and it is set, cleared and read under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InfoRowBinding extends HeaderBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids of the layout to their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363306, 1);
        sViewsWithIds.put(2131365455, 2);
        sViewsWithIds.put(2131365274, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public InfoRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InfoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order. Slot 1 is the ImageView, slot 3 the
        // first TextView and slot 2 the second, so the indices must follow sViewsWithIds, not
        // their place in the list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, after the flag is written, so the scheduled pass
        // finds it set.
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
        // The local field count passed up is 0, so no observed field exists and no change can mark
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound by expression; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
