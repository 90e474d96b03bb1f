/*
 * Fills the two view fields of TagFlowTitleBinding from a three-slot scan of the root tree, with
 * slot 0 as the root ConstraintLayout. One dirtyFlags word tracks pending rebinds: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it. There are no variables or observed
 * fields to bind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.FlowerTitle;

public class PowerFlowTitleBinding extends TagFlowTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The view in slot 1 becomes the FlowerTitle and the view in slot 2 becomes the
        // PowerFlowLayout in the private constructor.
        viewIdMap.put(2131365455, 1);
        viewIdMap.put(2131365349, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so a rebind counts as pending from the start.
     */
    private long dirtyFlags = -1;

    public PowerFlowTitleBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings resets the flags to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private PowerFlowTitleBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent receives the slot 2 view before slot 1 because it follows the parent's
        // parameter order. A view of the wrong class throws ClassCastException at its cast.
        super(bindingComponent, root, 0
            , (PowerFlowLayout) bindings[2]
            , (FlowerTitle) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the library read from the root while mapping, and setRootTag then records
        // this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind once all fields are set.
        invalidateAll();
    }

}
