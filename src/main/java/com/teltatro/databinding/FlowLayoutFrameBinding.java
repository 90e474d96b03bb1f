/*
 * Wraps an inflated layout that has a FrameLayout root and holds one PowerFlowLayout as a
 * SentenceLayoutBinding2. The public constructor has mapBindings gather two slots, the root at 0
 * and the flow layout at 1 as set in the static block. The private constructor passes slot 1 to
 * the base class. With no variables or observed fields, executeBindings only clears the pending
 * flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class FlowLayoutFrameBinding extends SentenceLayoutBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sentences, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    /**
     * -1 marks bindings as pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FlowLayoutFrameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private FlowLayoutFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.teltatro.views.widgets.PowerFlowLayout) bindings[1]
        );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
