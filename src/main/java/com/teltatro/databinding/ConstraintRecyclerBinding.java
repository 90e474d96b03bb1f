/*
 * Concrete WhatListBinding for a seven-view layout. The constructor resolves the views into an
 * array with ViewDataBinding.mapBindings, hands them to the superclass, then marks everything
 * dirty. mDirtyFlags, guarded by synchronized(this), is the only state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.premium.GradientTextView;
import com.teltatro.views.widgets.RCImageView;

public class ConstraintRecyclerBinding extends WhatListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is left for the root,
        // so the six ids fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364425, 1);
        sViewsWithIds.put(2131362607, 2);
        sViewsWithIds.put(2131365462, 3);
        sViewsWithIds.put(2131364926, 4);
        sViewsWithIds.put(2131363043, 5);
        sViewsWithIds.put(2131365862, 6);
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs. A value of 0 means nothing is left to bind.
     */
    private long mDirtyFlags = -1L;

    public ConstraintRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the bindings array length: the root plus the six mapped ids. It must grow if an
        // id is added to sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConstraintRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indexes follow the slots set in the static block. For example, the RecyclerView
        // comes from slot 6 and the root ConstraintLayout from slot 0.
        super(bindingComponent, root, 0
            , (RCImageView) bindings[2]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (RCImageView) bindings[1]
            , (GradientTextView) bindings[4]
            , (View) bindings[3]
            , (RecyclerView) bindings[6]
            );
        // Resets the tag on the root layout before setRootTag stores this binding on the root
        // view. invalidateAll comes last so the first rebind is requested only after every field
        // is assigned.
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
        boolean variableSet = true;
            // No variables are held, so any id is reported as set without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind pass. hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
