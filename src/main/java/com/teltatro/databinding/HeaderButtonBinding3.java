/*
 * Concrete data binding for a layout rooted at a ConstraintLayout with two mapped children and no
 * variables. The public constructor has mapBindings fill a three-slot array from the tree using
 * indexMap. The private constructor passes slot 2 as an HCButton and slot 1 as a HeaderBar to
 * ContinueHeaderBinding, and keeps slot 0 as the root. dirtyFlags, shared under the object's lock,
 * marks a pending rebind that executeBindings only clears.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public class HeaderButtonBinding3 extends ContinueHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray indexMap = new SparseIntArray();
    static {
        // Maps view ids to slots: slot 1 is cast to HeaderBar and slot 2 to HCButton. Slot 0 stays
        // reserved for the root, so the array size is 3.
        indexMap.put(2131363289, 1);
        indexMap.put(2131362591, 2);
    }

    @NonNull
    private final ConstraintLayout contentLayout;

    /**
     * -1 sets every bit, so a pending rebind is reported from the start.
     */
    private long dirtyFlags = -1;

    public HeaderButtonBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, indexMap));
    }

    private HeaderButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the button before the header bar, the reverse of the slot order.
        super(bindingComponent, root, 0
                , (HCButton) bindings[2]
                , (HeaderBar) bindings[1]
        );
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the flags and requests a rebind, so one binding pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists for this layout; the value is dropped and true is returned for any
        // id.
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
            // Nothing is bound, so clearing the flags ends the pass and hasPendingBindings turns
            // false.
            this.dirtyFlags = 0;
        }
    }
}
