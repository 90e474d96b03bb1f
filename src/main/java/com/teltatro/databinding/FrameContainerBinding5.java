/*
 * Binds a layout whose FrameLayout root holds one registered view. mapBindings fills a 2-entry
 * array. The constructor passes slot 1 to the superclass as an RCRelativeLayout and keeps slot 0
 * as the root. There are no variables, so the dirty bit is the only binding state: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class FrameContainerBinding5  extends MainCardBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.frame_container_fragment, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FrameContainerBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrameContainerBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after the views and root tag are in place, so the first scheduled rebind
        // sees a complete binding.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
