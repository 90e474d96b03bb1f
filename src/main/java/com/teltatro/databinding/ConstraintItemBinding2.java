/*
 * Concrete binding for a layout whose ConstraintLayout root holds an ImageView, a FrameLayout and
 * a TextView; one tree walk finds them and passes them to JumpButtonBinding. No variables or
 * observable fields are bound. setVariable stores nothing and onFieldChange never asks for a
 * rebind. The dirty flag, guarded by the instance lock, only tracks whether the rebind that
 * invalidateAll scheduled has run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintItemBinding2 extends JumpButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final ConstraintLayout container;
    private long dirtyFlags = -1;

    public ConstraintItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the three id entries in viewIdMap plus slot 0 for the root
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private ConstraintItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 goes first, then
        // slots 1 and 2.
        super(bindingComponent, root, 0, (ImageView)bindings[3], (FrameLayout)bindings[1], (TextView)bindings[2]);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap.put(2131363684, 1);
        viewIdMap.put(2131363685, 2);
        viewIdMap.put(2131362167, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
