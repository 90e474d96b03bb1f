/*
 * Binds a list page layout whose views are found by id into the six-slot array built by
 * mapBindings, then passes them to the ListPageBinding2 constructor. It declares no variables and
 * observes no fields, so its binding pass only clears the dirty flag that invalidateAll sets.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.ExclamationView;

public class BackTopListBinding4 extends ListPageBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices in the bindings array. Slots 1 to 5 come from these ids, and
     * slot 0 is passed on as the FrameLayout argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131364820, 1);
        sViewsWithIds.put(2131365823, 2);
        sViewsWithIds.put(2131362191, 3);
        sViewsWithIds.put(R.id.exclamation, 4);
        sViewsWithIds.put(R.id.btnBackTop, 5);
    }

    public BackTopListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 plus the five indices registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BackTopListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BackTopBtn) bindings[5]
            , (GradientLayout) bindings[3]
            , (ExclamationView) bindings[4]
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (NotificationLayout) bindings[2]
            );
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Any nonzero value makes hasPendingBindings return true until
                // executeBindings resets it to 0.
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
        return variableSet;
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

    /**
     * Starts with all bits set, so a pending rebind is reported even before invalidateAll runs in
     * the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
