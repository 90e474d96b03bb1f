/*
 * Binds a layout of six id'd views plus its root, with no data variables. The constructor maps the
 * tree into seven slots, gives the views to the parent in its parameter order, tags the root and
 * invalidates. The one dirty flag, guarded by the instance lock, says whether the single rebind
 * pass has yet run.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HskCategoryBinding extends HskCategoryBinding2   {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots 1 to 6. With slot 0 kept for the root,
        // mapBindings needs 7.
        sViewsWithIds.put(2131363016, 1);
        sViewsWithIds.put(2131364896, 2);
        sViewsWithIds.put(2131362329, 3);
        sViewsWithIds.put(2131362331, 4);
        sViewsWithIds.put(2131362857, 5);
        sViewsWithIds.put(2131364475, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HskCategoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HskCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot comes from the map above, so the first argument is slot 3 and the fourth is
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.teltatro.hskreading.views.HSKAllCategoryView) bindings[4]
            , (com.teltatro.views.widgets.NotificationLayout) bindings[5]
            , (com.teltatro.hskreading.views.HSKFilterLayout) bindings[1]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After mapping, the root's tag is cleared, and setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only clears the flag, since there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
