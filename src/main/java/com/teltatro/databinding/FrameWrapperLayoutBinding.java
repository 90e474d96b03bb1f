/*
 * Binds a layout whose root is a FrameLayout and that has one child view. The child goes to the
 * DividerBinding parent, and the root is kept in this class's own field. Construction maps the
 * views, clears the root's tag, registers the binding on the root and marks it dirty. Later
 * binding passes do nothing but clear that dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class FrameWrapperLayoutBinding extends DividerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mContainer;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only one id is mapped, to slot 1. Slot 0 is the root, so the array size passed below is
        // 2.
        sViewsWithIds.put(R.id.sep, 1);
    }
    public FrameWrapperLayoutBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameWrapperLayoutBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (View) bindings[1]
        );
        mContainer = (FrameLayout) bindings[0];
        mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, because the local field count passed to super is 0
        // and so no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
