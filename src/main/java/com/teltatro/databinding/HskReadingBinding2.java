/*
 * Resolves the views of an inflated layout_hsk_category_view tree for HskReadingBinding: a holder
 * layout, a pager, two horizontal lists, a side button, subtitle text with its click area, and a
 * title view. mapBindings places the root at slot 0 and the eight looked-up children at slots 1 to
 * 8. The private constructor casts them in the superclass's parameter order. There are no
 * variables or observable fields, so the only binding work is setting and clearing one dirty flag.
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
 * Binding for layout/layout_hsk_category_view (internal id 428). It maps the root and 8 child views into the fields of HskReadingBinding.
 */
public class HskReadingBinding2 extends HskReadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry sends a view id to an array slot. Both horizontal lists share a type, so
        // swapping slots 3 and 4 would still cast but would hand each field the other list.
        sViewsWithIds.put(R.id.mainHolder, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.secondRecyclerView, 4);
        sViewsWithIds.put(R.id.sideButton, 5);
        sViewsWithIds.put(R.id.subTitle, 6);
        sViewsWithIds.put(R.id.subTitleClickArea, 7);
        sViewsWithIds.put(R.id.title, 8);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public HskReadingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HskReadingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.teltatro.hskreading.views.BanParentScrollViewpager) bindings[2]
            , (com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView) bindings[3]
            , (com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView) bindings[4]
            , (com.zalsalix.ui.common.SideTextButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (com.teltatro.hskreading.views.HSKTitleView) bindings[8]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the binding is fully built before requestRebind schedules a pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag here makes hasPendingBindings return false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
