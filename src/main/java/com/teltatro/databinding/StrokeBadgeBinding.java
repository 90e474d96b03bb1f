/*
 * Binds a small badge layout made of a root FrameLayout and two text views, with no bindable
 * variables. The public constructor has mapBindings fill a three-slot array, and the private
 * constructor passes slots 1 and 2 to the superclass while keeping slot 0 as frameLayout.
 * mDirtyFlags marks a pending rebind: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class StrokeBadgeBinding  extends StrokeTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so bg_view takes slot 1 and num_view takes slot 2. The
        // array size of 3 passed to mapBindings follows from this.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 1);
        sViewsWithIds.put(R.id.num_view, 2);
    }
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    /**
     * Every bit is set initially, so a rebind is reported pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public StrokeBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so resetting the flags completes the rebind.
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
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private StrokeBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bg_view from slot 1 is cast to StrokeBgTextView and num_view from slot 2 to
        // StrokeTextView, in the order the superclass constructor takes them.
        super(bindingComponent, root, 0
            , (com.teltatro.badge.view.StrokeBgTextView) bindings[1]
            , (com.teltatro.badge.view.StrokeTextView) bindings[2]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag on the root. setRootTag then attaches this binding to the root
        // view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
