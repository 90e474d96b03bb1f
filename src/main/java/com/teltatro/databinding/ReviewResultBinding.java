/*
 * Connects the review result layout to GameResultBinding. mapBindings gathers the root and 13
 * id-mapped views into a 14-slot array. The private constructor casts each slot into the
 * superclass fields, including the root itself at slot 0. A single dirty bit records a pending
 * refresh; with no variables or observed fields, a rebind only clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class ReviewResultBinding extends GameResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 13 pair with the bindings[n] casts below; slot 0 holds the root.
        sViewsWithIds.put(R.id.btn_repeat, 1);
        sViewsWithIds.put(R.id.btn_speed, 2);
        sViewsWithIds.put(R.id.rr_rcti_photo, 3);
        sViewsWithIds.put(R.id.tv_max_combo, 4);
        sViewsWithIds.put(R.id.flower_result, 5);
        sViewsWithIds.put(R.id.card_card, 6);
        sViewsWithIds.put(R.id.tv_correct_count, 7);
        sViewsWithIds.put(R.id.tv_exp_num, 8);
        sViewsWithIds.put(R.id.tv_exp_info, 9);
        sViewsWithIds.put(R.id.rcv_answer, 10);
        sViewsWithIds.put(R.id.tv_right_answer, 11);
        sViewsWithIds.put(R.id.tv_later_practice, 12);
        sViewsWithIds.put(R.id.ll_topCount, 13);
    }

    public ReviewResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = 13 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ReviewResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root RelativeLayout, bindings[0], is passed up with the other views, so this class
        // keeps no root field of its own. Argument order follows the superclass: bindings[1],
        // btn_repeat, comes first as a GradientLayout.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.tt.GradientLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.zalsalix.ui.common.HCButton) bindings[13]
            , (com.zalsalix.ui.ExpView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.zalsalix.ui.common.HCButton) bindings[12]
            , (com.teltatro.views.widgets.ColorArcProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // mainLayout is a superclass field. Its plain tag is cleared before setRootTag records
        // this binding on the root view, and invalidateAll then queues the first rebind.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single full-refresh bit 0x1.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id while storing nothing.
            return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing all bits ends the pending state; nothing is written to the views.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
