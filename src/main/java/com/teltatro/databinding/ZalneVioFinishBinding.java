/*
 * Binds the lesson-finish layout by passing six id-mapped child views to the parent binding's
 * constructor and keeping the root for itself. sViewsWithIds gives each R.id its slot in the array
 * that mapBindings fills, so the casts in the private constructor must stay in step with those
 * slots. Nothing is bound, so the dirty flag only cycles: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/activity_tone_lesson_finish (internal id 90). It maps the root and 6 child views into the fields of BadgeContinueBinding.
 */
public class ZalneVioFinishBinding extends BadgeContinueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is an index into the bindings array. Index 0 holds the root, so the child
        // slots run from 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badgeView, 1);
        sViewsWithIds.put(R.id.continueButton, 2);
        sViewsWithIds.put(R.id.mainTitle, 3);
        sViewsWithIds.put(R.id.startLayout, 4);
        sViewsWithIds.put(R.id.subTitle, 5);
        sViewsWithIds.put(R.id.yellowBackground, 6);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ZalneVioFinishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six ids in sViewsWithIds. An id given a higher
        // index would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ZalneVioFinishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. Each cast must match its slot in
        // sViewsWithIds, for example bindings[1] is the badge view and bindings[2] the continue
        // button. Moving an index there means moving the matching cast here.
        super(bindingComponent, root, 0
            , (com.teltatro.views.BadgeView) bindings[1]
            , (com.zalsalix.ui.common.HCButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]);
        this.mboundView0 = (View) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero flag keeps hasPendingBindings true until the next binding pass clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; a pass only resets the pending flag.
            mDirtyFlags = 0;
        }
    }
}
