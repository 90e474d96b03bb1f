/*
 * Concrete data binding for a tooltip list layout that declares no variables or expressions. The
 * constructor maps the id-bearing views into a five-slot array, hands them to the
 * ToolTipListBinding base, and then marks itself dirty. The only state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under the instance
 * lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class ToolTipListBindingImpl extends ToolTipListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_recycler_view, 1);
        sViewsWithIds.put(R.id.base_container, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.dialog_recycler_scroll_view, 4);
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending work before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ToolTipListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolTipListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index matches sViewsWithIds, with bindings[0] being the root view. A cast
        // fails if the layout gives that slot a different view type.
        super(bindingComponent, root, 0
                , (ToolTipRelativeLayout) bindings[0]
                , (ConstraintLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (NestedScrollView) bindings[1]
                , (TextView) bindings[3]
        );
        this.baseContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings gets scheduled.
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
        // Reports success for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, a rebind only clears the dirty flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
