/*
 * Maps the split view layout's container, three input texts and three frames into the superclass's
 * fields. The slot table lists ids 1 to 7, and the private constructor casts them in the same
 * order: ConstraintLayout, then three TextViews, then three FrameLayouts. mapBindings fills the
 * eight-slot array from the root down. After setting fields, the constructor untags and records
 * the root and marks one rebind, which only clears flags.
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
 * Binding for layout/layout_ko_meta_split_view_5 (internal id 456). It maps the root and 7 child views into the fields of ThreeInputBinding.
 */
public class RelativeLayoutBinding extends ThreeInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the superclass argument order. Swapping two text ids here, such as
        // input1Text and input2Text, would swap which view each field holds, with no error since
        // the types match.
        sViewsWithIds.put(R.id.containerLayout, 1);
        sViewsWithIds.put(R.id.input1Text, 2);
        sViewsWithIds.put(R.id.input2Text, 3);
        sViewsWithIds.put(R.id.input3Text, 4);
        // The frames take slots 5 to 7 and are cast to FrameLayout.
        sViewsWithIds.put(R.id.view1Frame, 5);
        sViewsWithIds.put(R.id.view2Frame, 6);
        sViewsWithIds.put(R.id.view3Frame, 7);
    }
    @NonNull
    private final View mboundView0;
    /**
     * -1L means pending before any call; 0x1 after invalidateAll; 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RelativeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RelativeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]);
        this.mboundView0 = (View) bindings[0];
        // Drops the root's plain tag before setRootTag stores this binding on it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared here, so every call returns true and changes nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field exists to report a change, so the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
}
