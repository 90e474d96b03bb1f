/*
 * Concrete binding that maps one identified text view plus the root container of its layout, and
 * passes the text view to MasteryTextBinding. With no variables or observable fields, binding work
 * is limited to one dirty flag. Construction sets it through invalidateAll, and the first
 * executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class RelativeTextBinding extends MasteryTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Only one id is mapped, to slot 1. Slot 0 holds the root RCRelativeLayout.
        sViewsWithIds.put(2131364028, 1);
    }
    @NonNull
    private final RCRelativeLayout mboundView0;

    public RelativeTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 for the root and slot 1 for the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RelativeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // The root is kept here because the superclass constructor takes only the text view.
        this.mboundView0 = (RCRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);


        setRootTag(root);
        // invalidateAll sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings is true
        // until that rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
