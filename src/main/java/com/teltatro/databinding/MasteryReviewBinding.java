/*
 * Concrete data-binding class for a layout whose root is a RelativeLayout. The eight views it maps
 * are handed to the WordDetailPageBinding constructor. mapBindings fills an eight-slot array from
 * the seven-entry ID table, with slot 0 taken by the root. No variables or observable fields
 * exist, so the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings runs
 * without writing to any view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MasteryReviewBinding extends WordDetailPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // view id -> index in the bindings array
        viewIdMap = new android.util.SparseIntArray();
        // Each ID maps to the slot the private constructor casts; changing a slot number here
        // means changing the matching cast below.
        viewIdMap.put(2131363294, 1);
        viewIdMap.put(2131364027, 2);
        viewIdMap.put(2131364025, 3);
        viewIdMap.put(2131363303, 4);
        viewIdMap.put(2131362557, 5);
        viewIdMap.put(2131365906, 6);
        viewIdMap.put(2131363947, 7);
    }

    public MasteryReviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 for the root plus one for each viewIdMap entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private MasteryReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the RelativeLayout argument; the casts follow the
        // superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[5]
            , (com.teltatro.profile.view.HeaderBar) bindings[1]
            , (android.view.View) bindings[4]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.teltatro.kotlin.widget.MasteryLabel) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.teltatro.review.kotlin.widget.WordDetailView) bindings[6]
            );
        // mainLayout is inherited from WordDetailPageBinding and must already be set by the super
        // call, or this line throws a NullPointerException.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // The constructor ends by requesting the first rebind, once the root is linked to this
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending; in the constructor this replaces
                // the all-ones starting value with 1.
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
            // No variable is kept, and every id returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the pending state under the same lock that hasPendingBindings reads it with.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
