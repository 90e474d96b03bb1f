/*
 * Concrete data-binding class for a layout rooted at a LinearLayout, passing thirteen mapped views
 * to the WordInfoBinding constructor. The root sits in slot 0 and the twelve IDs listed below fill
 * slots 1 to 12 of a thirteen-element array from mapBindings. The private constructor casts those
 * slots in superclass parameter order. No variables or observable fields are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only raise and clear mDirtyFlags under the
 * object's lock.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WordCollectBinding extends WordInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // view id -> index in the bindings array
        viewIdMap = new android.util.SparseIntArray();
        // The constructor's casts rely on each of these slot numbers, so the table and the casts
        // must be kept in step.
        viewIdMap.put(2131365913, 1);
        viewIdMap.put(2131364361, 2);
        viewIdMap.put(2131363261, 3);
        viewIdMap.put(2131362604, 4);
        viewIdMap.put(2131362605, 5);
        viewIdMap.put(2131362506, 6);
        viewIdMap.put(2131363492, 7);
        viewIdMap.put(2131364175, 8);
        viewIdMap.put(2131365570, 9);
        viewIdMap.put(2131365492, 10);
        viewIdMap.put(2131364146, 11);
        viewIdMap.put(2131362098, 12);
    }

    public WordCollectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 plus the twelve table entries; a slot number of 13 or more in viewIdMap
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private WordCollectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, matching onFieldChange returning false on every call. The
        // slots are read out of order, with slot 12 first, because the arguments follow
        // WordInfoBinding's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (com.teltatro.hskreading.views.WordCollectButton) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            );
        // outerContainer comes from WordInfoBinding and must already be set by the super call; its
        // plain tag is cleared before the binding is linked to root.
        this.outerContainer.setTag(null);
        setRootTag(root);
        // Runs last, once every view is assigned, to request the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks a rebind as pending and overwrites the all-ones initial
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings take, so a
        // rebind in progress is seen consistently.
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
            // Every variable id is accepted, and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, because no view content depends on a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
