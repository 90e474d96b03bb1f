/*
 * Binds a small layout whose FrameLayout root is kept in this class, while three mapped children
 * go to the WebViewContainerBinding fields. mapBindings fills a four-slot array from the
 * sViewsWithIds table. The private constructor casts the slots, and a dirty flag tracks pending
 * rebinds. No variables or expressions are bound, so executeBindings only clears the flag that the
 * constructor and invalidateAll set.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLabelsBinding extends WebViewContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Slots 1 to 3 come from this table and slot 0 is the root, which gives the array size of
        // 4 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131365847, 1);
        sViewsWithIds.put(2131365846, 2);
        sViewsWithIds.put(2131362952, 3);
    }
    /**
     * Kept here rather than in the superclass, because only the three child views are passed up.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    private long mDirtyFlags = -1;

    public FrameLabelsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private FrameLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, which runs from slot 3 down to slot 1,
        // not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties this binding to the
        // root view.
        this.rootFrame.setTag(null);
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
        // Accepts any variable id without storing the value and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag without touching any view, because nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
