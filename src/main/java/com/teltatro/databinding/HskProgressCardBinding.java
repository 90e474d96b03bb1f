/*
 * Concrete data-binding class for a card layout with a FrameLayout root. mapBindings uses the
 * ID-to-slot table below to build an array of views, which the private constructor hands to the
 * CardThumbBinding constructor. No variables are bound and no fields are observed, so
 * executeBindings writes nothing to views. invalidateAll, hasPendingBindings and executeBindings
 * all share mDirtyFlags under the object's lock. invalidateAll makes the flags non-zero and
 * requests a rebind, and executeBindings sets them back to zero.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HskProgressCardBinding extends CardThumbBinding {

    /**
     * Null, so no included layouts are mapped and mapBindings places views from viewIdMap alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // view id -> index in the bindings array
        viewIdMap = new android.util.SparseIntArray();
        // These IDs fill slots 1 to 7; slot 0 is left out of the table and is read by the
        // constructor as the root FrameLayout.
        viewIdMap.put(2131362297, 1);
        viewIdMap.put(2131362582, 2);
        viewIdMap.put(2131365415, 3);
        viewIdMap.put(2131365455, 4);
        viewIdMap.put(2131364491, 5);
        viewIdMap.put(2131362366, 6);
        viewIdMap.put(2131364174, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public HskProgressCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 8 covers slot 0 plus the seven mapped IDs; a slot number of 8 or more in
        // viewIdMap would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private HskProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked, which matches
        // onFieldChange always returning false. The casts read slots out of order, so every slot
        // number here must stay in step with viewIdMap.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.teltatro.views.widgets.RCImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.teltatro.hskreading.views.HSKProgressIcon) bindings[5]
            , (com.teltatro.views.widgets.RCImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Resets the root's plain tag to null; setRootTag then links this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that the first rebind is requested only after every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit replaces the all-ones starting value; any non-zero value
                // counts as pending.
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
            // No variable is stored, and every id, known or not, reports success.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step here, since no expression writes to any
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
