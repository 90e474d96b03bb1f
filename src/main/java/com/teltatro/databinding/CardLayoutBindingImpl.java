/*
 * Binds a layout that declares no variables: the constructor maps the view tree into a six-slot
 * array, hands five of the mapped views to DualPanelBinding and keeps slot 0, the root, for
 * itself. One dirty-flag word records whether a rebind is pending, and every read or write of it
 * synchronizes on the instance. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it. Since nothing is bound, executeBindings touches no
 * views.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardLayoutBindingImpl extends DualPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills; slot 0 is the root,
        // so six slots hold the root plus these five IDs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teltatro.R.id.detail_layout, 1);
        sViewsWithIds.put(com.teltatro.R.id.url_preview, 2);
        sViewsWithIds.put(com.teltatro.R.id.title, 3);
        sViewsWithIds.put(com.teltatro.R.id.header_img, 4);
        sViewsWithIds.put(com.teltatro.R.id.des, 5);
    }
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout mboundView0;

    public CardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked (count 0); the views are passed by slot: 1
        // detail_layout, 3 title, 5 des, 2 url_preview, 4 header_img.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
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
            // Resetting the flag is the whole binding step; hasPendingBindings then returns false
            // until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
