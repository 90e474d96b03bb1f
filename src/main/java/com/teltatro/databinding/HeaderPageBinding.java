/*
 * Maps an 11-slot layout onto the ProfileHeaderLayoutBinding fields. mapBindings fills slots 1 to
 * 10 from the static id table and slot 0 from the root, and the private constructor casts them
 * into the superclass parameters. The constructor ends by tagging the root with this binding and
 * requesting a rebind. No variables or observable fields are bound, so executeBindings only resets
 * the dirty flag to 0.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderPageBinding extends ProfileHeaderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131362648, 1);
        sViewsWithIds.put(2131362651, 2);
        sViewsWithIds.put(2131364990, 3);
        sViewsWithIds.put(2131365478, 4);
        sViewsWithIds.put(2131363524, 5);
        sViewsWithIds.put(2131363172, 6);
        sViewsWithIds.put(2131363170, 7);
        sViewsWithIds.put(2131363944, 8);
        sViewsWithIds.put(2131365526, 9);
        sViewsWithIds.put(2131363294, 10);
    }

    public HeaderPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots cover index 0 for the root plus the ten ids mapped to 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeaderPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.teltatro.ui.tt.GradientLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.teltatro.profile.view.HeaderBar) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.teltatro.ui.tt.GradientLayout) bindings[9]
            );
        // Clears the plain tag on mainContainer before setRootTag stores this binding on root
        // under its own key, so the binding can be found from the view.
        mainContainer.setTag(null);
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
        // Accepts every variableId and keeps nothing, which matches an executeBindings that reads
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 nothing is observed, so no field change ever
        // marks this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
