/*
 * Concrete data binding for a layout with no variables and no observed fields. mapBindings fills a
 * nine-slot array with the root and eight id-mapped child views. The private constructor passes
 * those eight views to the superclass in its parameter order and keeps the root. A dirty bit
 * tracks pending work: invalidateAll sets it to 0x1 and requests a rebind, hasPendingBindings
 * checks it under the instance lock, and executeBindings only resets it to 0.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HeaderButtonsBinding extends AddPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 is reserved for the root; eight children plus the
        // root give the 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerbar, 1);
        sViewsWithIds.put(R.id.icon_study_with_miaomiao, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131365274, 4);
        sViewsWithIds.put(2131365275, 5);
        sViewsWithIds.put(R.id.button_container, 6);
        sViewsWithIds.put(R.id.btn_five_mins, 7);
        sViewsWithIds.put(R.id.btn_time_settings, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeaderButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HeaderButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is read in the superclass parameter order, slots 7, 8, 6, 1, 2, 4, 5, 3. The
        // two HCButton casts and the three TextView casts share types, so reordering them would
        // bind the wrong view without a compile error.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.HCButton) bindings[7]
            , (com.zalsalix.ui.common.HCButton) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.teltatro.profile.view.HeaderBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root so the library can find it from the view.
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value with 0x1
        // and queues a rebind.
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
            // Any non-zero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id is accepted without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound into the views; the pending state is simply cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
