/*
 * Binds the celebration score layout, which has no data variables: mapBindings uses the
 * eleven-entry id table to fill a twelve-slot array, and the private constructor passes slots 1 to
 * 11 to CelebrateScoreBinding in that class's parameter order while keeping slot 0 itself as
 * rootLayout. A single dirty bit is set by invalidateAll, which also schedules a rebind, and is
 * cleared by executeBindings, which pushes nothing into the views.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CelebrateLayoutBinding2 extends CelebrateScoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its index in the array that mapBindings returns, and the constructor
        // reads the views back by these indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teltatro.R.id.fly_word_container_parent, 1);
        sViewsWithIds.put(com.teltatro.R.id.fly_word_container, 2);
        sViewsWithIds.put(com.teltatro.R.id.celebrate_view, 3);
        sViewsWithIds.put(com.teltatro.R.id.streak_text_container, 4);
        sViewsWithIds.put(com.teltatro.R.id.streak_wrapper, 5);
        sViewsWithIds.put(com.teltatro.R.id.streak_preview, 6);
        sViewsWithIds.put(com.teltatro.R.id.score_wrapper, 7);
        sViewsWithIds.put(com.teltatro.R.id.score_text, 8);
        sViewsWithIds.put(com.teltatro.R.id.break_record_container, 9);
        sViewsWithIds.put(com.teltatro.R.id.break_record_text_container, 10);
        sViewsWithIds.put(com.teltatro.R.id.break_record_tv, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll leaves only bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public CelebrateLayoutBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CelebrateLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow the superclass order, not slot order. For example,
        // score_wrapper sits in slot 7 but goes fourth as a PowerFlowLayout, so a moved index
        // hands over the wrong view or fails its cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
            , (com.teltatro.lesson.question.choose.base.view.CelebrateView) bindings[3]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[7]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[6]
            , (com.zalsalix.ui.SkeletonView) bindings[4]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // The superclass takes no root parameter, so the root ConstraintLayout is held here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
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
}
