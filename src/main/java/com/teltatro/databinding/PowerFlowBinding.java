/*
 * Supplies the concrete data binding for a layout that LevelPopupBinding declares abstractly.
 * mapBindings fills a four-slot array of views, and the private constructor hands the slots to the
 * superclass, with slot 0 going in as the outer container. No variables or observed fields are
 * bound. The only state is a dirty flag, which invalidateAll sets and executeBindings clears, and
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

public class PowerFlowBinding extends LevelPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the array built by mapBindings. Index 0 is not listed here
        // and is the one passed to the superclass as the outer FrameLayout.
        sViewsWithIds.put(R.id.inner_container, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.layout_container, 3);
    }

    /**
     * The flag starts with all bits set, so the binding counts as pending until the first
     * executeBindings runs, even before the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    
    
    public PowerFlowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is one more than the highest slot index, 3, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PowerFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.outerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executeBindings, which clears the flag that was just
        // set.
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
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated here. Clearing the flag is the whole effect, after which
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
