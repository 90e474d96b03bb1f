/*
 * Concrete binding for a tooltip layout with an animation view and no binding variables. It maps
 * five views, the root plus four found by ID, and passes them to AnimationTipBinding. Its only
 * state is a dirty flag that invalidateAll sets and executeBindings clears, because there are no
 * expressions to apply.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LottieToolTipBinding extends AnimationTipBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable

    private static final SparseIntArray viewsWithIds;

    static {

        includedLayouts = null;

        // These IDs fill slots 1 to 4 of the bindings array; slot 0 holds the root.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(2131364896, 1);

        viewsWithIds.put(2131362582, 2);

        viewsWithIds.put(2131365455, 3);

        viewsWithIds.put(2131361946, 4);

    }

    /**
     * Starts at -1 and is set to 1 by invalidateAll; any non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public LottieToolTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View

            root) {

        // 5 is the array size: the root slot plus the four ID entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));

    }

    private LottieToolTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 4 goes in as the first argument and slot 0 as the second; the order follows the
        // superclass constructor, not slot order.
        super(bindingComponent, root, 0, (com.airbnb.lottie.LottieAnimationView) bindings[4], (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.core.widget.NestedScrollView) bindings[1], (android.widget.TextView) bindings[3]);

        this.baseContainer.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Set before requestRebind, so hasPendingBindings stays true until the scheduled
            // executeBindings clears it.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        return variableSet;

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0;

        }

    }

}
