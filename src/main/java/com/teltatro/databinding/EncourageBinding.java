/*
 * Connects thirteen id-mapped views under a RelativeLayout root to the fields declared by
 * ResultScreenBinding2. The public constructor walks the view tree once through mapBindings. The
 * private constructor casts each slot of the resulting array into the superclass constructor and
 * keeps slot 0 as the root. No value is data-bound: the dirty flag only records that a rebind was
 * requested, executeBindings just clears it, and setVariable and onFieldChange do no work.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class EncourageBinding extends ResultScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
        // these slots run from 1 to 13.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.upper_container, 1);
        viewIdMap.put(R.id.container_unit_review, 2);
        viewIdMap.put(R.id.container_checked_correct, 3);
        viewIdMap.put(R.id.layout_retry_container, 4);
        viewIdMap.put(R.id.rtvTxt, 5);
        viewIdMap.put(R.id.tvRes, 6);
        viewIdMap.put(R.id.tvResTime, 7);
        viewIdMap.put(R.id.btn_grp, 8);
        viewIdMap.put(R.id.ind_left, 9);
        viewIdMap.put(R.id.ind_right, 10);
        viewIdMap.put(R.id.layout_save_practise, 11);
        viewIdMap.put(R.id.btn_next, 12);
        viewIdMap.put(R.id.btn_save, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public EncourageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 sizes the array: one root plus the thirteen mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private EncourageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.btn_save sits in slot 13 and is passed first, while R.id.upper_container in slot 1
        // is passed last. The 0 tells the base class that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.HCButton) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zalsalix.ui.ExpView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zalsalix.ui.EncourageLabel) bindings[9]
            , (com.zalsalix.ui.EncourageLabel) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.zalsalix.ui.common.HCButton) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.teltatro.ui.tt.GradientLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and then setRootTag attaches this binding to root for later
        // lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock keeps this write ordered with the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view is changed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
