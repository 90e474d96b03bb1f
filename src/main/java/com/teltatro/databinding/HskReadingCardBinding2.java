/*
 * Wraps an inflated layout_hsk_category_item tree for HskReadingCardBinding by finding its
 * vertical card view and frame layout by id. mapBindings returns a three-slot array with the root
 * in slot 0. The private constructor passes slots 1 and 2 to the superclass, keeps the root,
 * clears its tag and links it to this binding. Rebinding only toggles a dirty flag, since the
 * layout binds no variables.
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
 * Binding for layout/layout_hsk_category_item (internal id 427). It maps the root and 2 child views into the fields of HskReadingCardBinding.
 */
public class HskReadingCardBinding2 extends HskReadingCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.card goes to slot 1, which is cast to HSKReadingVerticalCard, and R.id.mainLayout
        // goes to slot 2, which is cast to FrameLayout.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.mainLayout, 2);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public HskReadingCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HskReadingCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.hskreading.views.HSKReadingVerticalCard) bindings[1]
            , (android.widget.FrameLayout) bindings[2]);
        this.mboundView0 = (View) bindings[0];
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
        // Any nonzero value counts as pending, so both the initial all-bits value and the 0x1 set
        // by invalidateAll return true.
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
            mDirtyFlags = 0;
        }
    }
}
