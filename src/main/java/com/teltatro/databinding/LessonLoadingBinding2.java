/*
 * Binds a layout with a ConstraintLayout root to the SyncLayoutBinding superclass, passing it the
 * root and five children found by id. mapBindings fills a six-slot array, and the private
 * constructor casts each slot into the superclass's parameter order. The class has no variables or
 * observed fields, so the dirty flag only records a pending rebind: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LessonLoadingBinding2 extends com.teltatro.databinding.SyncLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teltatro.R.id.back_button, 1);
        sViewsWithIds.put(com.teltatro.R.id.recycler_view, 2);
        sViewsWithIds.put(com.teltatro.R.id.header_bar, 3);
        sViewsWithIds.put(com.teltatro.R.id.average_progress, 4);
        sViewsWithIds.put(com.teltatro.R.id.loadingView, 5);
    }

    public LessonLoadingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LessonLoadingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass order, not slot order: slot 1 (back_button) goes first as an
        // ImageView, and slot 0, the root, goes fourth as the ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.teltatro.profile.view.HeaderBar) bindings[3]
            , (com.teltatro.views.widgets.LessonLoadingView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[4]
            );
        // The tag on the superclass's mainLayout view is cleared before setRootTag registers this
        // binding on root.
        this.mainLayout.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
