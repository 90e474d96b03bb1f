/*
 * Binds a list page layout with no bindable variables. The public constructor has mapBindings fill
 * a six-slot array: slot 0 is the root and slots 1 to 5 hold the views listed in sViewsWithIds.
 * The private constructor passes all six slots, including the root, up to the superclass.
 * mDirtyFlags marks a pending rebind: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ListPageBinding  extends BackTopListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers match the indexes read in the private constructor. For example, backtop_btn
        // is slot 4 and is cast to BackTopBtn there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.not_find_teacher_layout, 2);
        sViewsWithIds.put(R.id.backtop_container, 3);
        sViewsWithIds.put(R.id.backtop_btn, 4);
        sViewsWithIds.put(R.id.reward_btn, 5);
    }
    /**
     * All bits set at start, so a rebind counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ListPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private ListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root FrameLayout from slot 0 goes up with the other views, so this class keeps no
        // root field of its own.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.BackTopBtn) bindings[4]
            , (com.teltatro.ui.tt.GradientLayout) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.teltatro.views.widgets.NotificationLayout) bindings[2]
            );
        // listLayout is inherited. Its tag is cleared once mapping is done, and the root is then
        // tagged with this binding.
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
