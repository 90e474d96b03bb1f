/*
 * Binds a variable-free layout whose root is an RCRelativeLayout to the five child views that
 * DualTextFrameBinding holds. mapBindings fills six slots: slot 0 is the root, and sViewsWithIds
 * assigns slots 1 to 5. The root is kept in a private field because the superclass has no field
 * for it. Construction ends with invalidateAll, which marks the binding pending until
 * executeBindings clears mDirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class RelativeCardBinding extends DualTextFrameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 go to these ids in turn, and the superclass call below reads them in the
        // order 1, 3, 5, 2, 4.
        sViewsWithIds.put(2131362557, 1);
        sViewsWithIds.put(2131365790, 2);
        sViewsWithIds.put(2131363506, 3);
        sViewsWithIds.put(2131365792, 4);
        sViewsWithIds.put(2131363507, 5);
    }

    /**
     * Holds the root view, which only this class keeps, set once in the constructor.
     */
    @NonNull
    private final RCRelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public RelativeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 must cover the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RelativeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments interleave the slots, 1, 3, 5, 2 and 4, to match the superclass parameter
        // order; they are not read in slot order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
        );
        this.mboundView0 = (RCRelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it, so the tag holds no stale value.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks every binding dirty and asks for a rebind, which leads to executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // With no variables declared, every id is accepted and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on variables, so resetting the flag to zero is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
