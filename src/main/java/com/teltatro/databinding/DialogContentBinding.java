/*
 * Binds a layout whose root is an RCRelativeLayout to the PracticeSettingsBinding2 superclass,
 * which receives 13 child views found through sViewsWithIds. The public constructor asks
 * mapBindings for a 14-slot array, with slot 0 for the root and slots 1 to 13 for the mapped ids.
 * The private constructor casts each slot to its view type before passing it up. The class has no
 * variables or observed fields, so the dirty flag only tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogContentBinding extends com.teltatro.databinding.PracticeSettingsBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index cast in the constructor below; renumbering
        // one without the other hands the superclass the wrong view or fails the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teltatro.R.id.img_correct, 1);
        sViewsWithIds.put(com.teltatro.R.id.tv_title, 2);
        sViewsWithIds.put(com.teltatro.R.id.review_btn, 3);
        sViewsWithIds.put(com.teltatro.R.id.tv_des_view, 4);
        sViewsWithIds.put(com.teltatro.R.id.just_word_view, 5);
        sViewsWithIds.put(com.teltatro.R.id.right_node, 6);
        sViewsWithIds.put(com.teltatro.R.id.easy_view, 7);
        sViewsWithIds.put(com.teltatro.R.id.wrong_node, 8);
        sViewsWithIds.put(com.teltatro.R.id.good_view, 9);
        sViewsWithIds.put(com.teltatro.R.id.bad_node, 10);
        sViewsWithIds.put(com.teltatro.R.id.forgot_view, 11);
        sViewsWithIds.put(com.teltatro.R.id.bad_node2, 12);
        sViewsWithIds.put(com.teltatro.R.id.btn_nextBlock, 13);
    }
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout mboundView0;

    public DialogContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Slot 4
        // (tv_des_view) comes first as a LinearLayout, then slot 3 (review_btn) as a TextView, and
        // slot 0, the root, is kept in this class instead.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the pending flag is cleared, since there are no binding expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
