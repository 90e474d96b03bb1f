/*
 * Concrete data binding for a layout with no variables or observed fields. The public constructor
 * walks the view tree once with `mapBindings`, and the private one passes the found views to
 * LeftRightCompareBinding in the order its constructor takes them. The dirty flag follows the
 * usual cycle, where `invalidateAll` sets it and asks for a rebind and `executeBindings` clears
 * it. There are no expressions to apply, so a rebind changes no view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintItemBinding3 extends LeftRightCompareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // nine ids fill slots 1 through 9 and `mapBindings` is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363823, 1);
        sViewsWithIds.put(2131363828, 2);
        sViewsWithIds.put(2131363827, 3);
        sViewsWithIds.put(2131363826, 4);
        sViewsWithIds.put(2131364742, 5);
        sViewsWithIds.put(2131361984, 6);
        sViewsWithIds.put(2131364754, 7);
        sViewsWithIds.put(2131364752, 8);
        sViewsWithIds.put(2131364751, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConstraintItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` has to run before the private constructor so its array can be passed on;
        // for example, the view with id 2131363823 lands in slot 1 and becomes the second view
        // argument to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConstraintItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        // Slot 0 holds the root layout itself. Its tag is cleared after mapping, and the root is
        // then tagged with this binding so the binding can be found again from the view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that the first pending rebind runs `executeBindings` once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The methods read and write `mDirtyFlags` only under this lock, so a flag set here is
        // seen by the bind that later clears it.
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
        // No fields are observed (the local field count is 0), so no change is ever reported.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step; after it, `hasPendingBindings` returns
            // false until the next `invalidateAll`.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
