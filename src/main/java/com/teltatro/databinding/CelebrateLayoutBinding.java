/*
 * Hands a ConstraintLayout and three child views to the CelebrateCardBinding superclass and tracks
 * one dirty flag, with no variables to bind. The public constructor collects the views into a
 * four-slot array with mapBindings. The private constructor passes the slots to the superclass and
 * marks everything dirty. executeBindings then only clears the flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CelebrateLayoutBinding extends CelebrateCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.choose_card, 1);
        sViewsWithIds.put(R.id.bitmapView, 2);
        sViewsWithIds.put(R.id.celebrateView, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports work pending from construction
     * onward.
     */
    private long mDirtyFlags = -1L;

    public CelebrateLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CelebrateLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the order of the superclass parameters, not in slot order: 1, 3, 0,
        // then 2.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (com.teltatro.lesson.question.choose.base.view.CelebrateView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.teltatro.views.widgets.RCRelativeLayout) bindings[2]
        );
        super.chooseCard.setTag(null);
        // Registers this binding on the root view, so the library can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass, which ends in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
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
            // Resetting the flag to 0 is the whole pass: no view is changed here.
            mDirtyFlags = 0;
        }
    }
}
