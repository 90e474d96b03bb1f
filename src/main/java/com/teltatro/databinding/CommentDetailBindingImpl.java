/*
 * Connects the views of one layout to the CommentDetailBinding fields and keeps the root
 * FrameLayout itself. mapBindings walks root and fills a 23-slot array using the id table. The
 * private constructor casts slots 1 to 22 into the superclass fields, keeps slot 0 as rootLayout,
 * and then marks the binding dirty. There are no variables or observed fields, so a rebind does
 * nothing but clear the dirty flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentDetailBindingImpl extends CommentDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots. The values run from 1 to 22 with no repeats, so
        // every listed view gets its own slot; for example, the first entry fills slot 1, which is
        // cast below to NestedScrollView.
        sViewsWithIds.put(2131362590, 1);
        sViewsWithIds.put(2131365208, 2);
        sViewsWithIds.put(2131363317, 3);
        sViewsWithIds.put(2131364018, 4);
        sViewsWithIds.put(2131361938, 5);
        sViewsWithIds.put(2131362582, 6);
        sViewsWithIds.put(2131364981, 7);
        sViewsWithIds.put(2131365251, 8);
        sViewsWithIds.put(2131365252, 9);
        sViewsWithIds.put(2131363702, 10);
        sViewsWithIds.put(2131363710, 11);
        sViewsWithIds.put(2131363333, 12);
        sViewsWithIds.put(2131365279, 13);
        sViewsWithIds.put(2131363893, 14);
        sViewsWithIds.put(2131362522, 15);
        sViewsWithIds.put(2131362527, 16);
        sViewsWithIds.put(2131362526, 17);
        sViewsWithIds.put(2131364820, 18);
        sViewsWithIds.put(2131362856, 19);
        sViewsWithIds.put(2131361904, 20);
        sViewsWithIds.put(2131363944, 21);
        sViewsWithIds.put(2131363289, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public CommentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is slot 0 plus the 22 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CommentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 20 comes first as
        // an HCButton, and slot 1 is the seventh argument.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.HCButton) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (com.teltatro.profile.view.HeaderBar) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.teltatro.ui.comment.widget.LikeAndDisLikeView) bindings[14]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Slot 0 has no superclass parameter, so it is kept here as rootLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on root, which lets DataBindingUtil.getBinding find it
        // from the view.
        setRootTag(root);
        // Comes last, so every field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The field initializer sets all bits; this narrows them to the single bit this class
        // uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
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
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are written; resetting to 0 is what makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
