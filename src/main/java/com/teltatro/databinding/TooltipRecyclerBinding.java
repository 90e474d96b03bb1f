/*
 * Concrete data binding for a tooltip layout that holds list and image views but no variables or
 * expressions, built on the QuestionToolTipBinding base. The constructor collects nine view slots
 * with mapBindings, passes them to the base, and marks itself dirty. mDirtyFlags is the only
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each
 * under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class TooltipRecyclerBinding extends QuestionToolTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_recycler_view, 1);
        sViewsWithIds.put(R.id.base_container, 2);
        sViewsWithIds.put(R.id.dialog_list_view, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.dialog_recycler_scroll_view, 5);
        sViewsWithIds.put(R.id.dialog_list_scroll_view, 6);
        sViewsWithIds.put(R.id.images_container, 7);
        sViewsWithIds.put(R.id.images, 8);
    }

    /**
     * All bits are set at start. The constructor's invalidateAll reduces the value to 1, and it
     * drops to 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public TooltipRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TooltipRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken from the slots in the base constructor's order, not in slot order;
        // for example, bindings[7] (images_container) comes second. A cast fails if that slot
        // holds another view type.
        super(bindingComponent, root, 0
                , (ToolTipRelativeLayout) bindings[0]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[5]
                , (NestedScrollView) bindings[1]
                , (TextView) bindings[4]
        );
        this.baseContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, binding only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
