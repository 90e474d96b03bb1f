/*
 * Wraps an inflated layout with a LinearLayout root and two image buttons as a
 * ReportRotateBinding. The public constructor has mapBindings collect three slots keyed by the
 * static id table. The private constructor passes the two buttons to the base class and keeps the
 * root. No variables or observed fields are bound, so executeBindings only clears the dirty flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class ImageButtonPairBinding extends ReportRotateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // btnLeft maps to slot 1 and btnRight to slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.btnLeft, 1);
        sViewsWithIds.put(R.id.btnRight, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearRoot;
    private long mDirtyFlags = -1L;

    public ImageButtonPairBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private ImageButtonPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 2 (btnRight) as its first button and slot 1 (btnLeft) as
        // its second, so swapping these casts would swap which view each base field holds.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[1]
        );
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
