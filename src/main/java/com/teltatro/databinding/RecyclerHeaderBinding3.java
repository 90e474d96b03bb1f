/*
 * Binds a layout whose FrameLayout root contains a RecyclerView and a HeaderBar, and passes both
 * to BgsHeaderBinding. The constructor lets mapBindings collect the views into a three-slot array,
 * clears the root's tag, marks the root with this binding and requests a rebind via invalidateAll.
 * The synchronized dirty-flag word is the only state: invalidateAll sets it to 1,
 * hasPendingBindings reports whether it is nonzero and executeBindings resets it to 0 with no view
 * updates.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;

public class RecyclerHeaderBinding3 extends BgsHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Two ids occupy slots 1 and 2; slot 0 is the root FrameLayout kept as mboundView0.
        sViewsWithIds.put(2131362163, 1);
        sViewsWithIds.put(2131363294, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public RecyclerHeaderBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero passed on is the local field count; the layout has no observed fields, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (HeaderBar) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
