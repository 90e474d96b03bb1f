/*
 * Binds a RelativeLayout-rooted view hierarchy to ReviewLayoutBinding's fields, with no variables
 * and no observed fields. mapBindings fills 9 slots, and the private constructor casts and
 * reorders them for the superclass. One long flag marks a pending rebind, which executeBindings
 * clears without changing any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PracticeSettingsBinding extends ReviewLayoutBinding {

    /**
     * Null since there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Slot 0 is the root, so these eight ids use slots 1 to 8 of the 9 mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363194, 1);
        sViewsWithIds.put(2131364772, 2);
        sViewsWithIds.put(2131363289, 3);
        sViewsWithIds.put(2131363914, 4);
        sViewsWithIds.put(2131362191, 5);
        sViewsWithIds.put(2131363925, 6);
        sViewsWithIds.put(2131362238, 7);
        sViewsWithIds.put(2131362223, 8);
    }

    public PracticeSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Java allows no statement before this(...), so the array is built as its argument and
        // reused by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PracticeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed sixth, as one of the superclass's views, instead of into a field of
        // this class. A mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.tt.GradientLayout) bindings[5]
            , (com.zalsalix.ui.common.HCButton) bindings[8]
            , (com.zalsalix.ui.common.HCButton) bindings[7]
            , (com.teltatro.ui.tt.GradientLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // layoutContent comes from the superclass. Its tag is cleared after mapping, and
        // setRootTag then stores this binding on the root.
        this.layoutContent.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 over its all-bits start and queues a rebind.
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
        boolean variableSet = true;
        // Reports every id as set without keeping the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
