/*
 * Concrete binding for a layout with a FrameLayout root and one HSKItem child. A single tree walk
 * finds both views; HskItemBaseBinding receives the child and this class keeps the root privately.
 * Nothing is bound: variables are ignored, field changes never trigger a rebind, and the dirty
 * flag only tracks whether the rebind requested at construction has run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.lesson.view.HSKItem;

public class HskItemBinding2 extends HskItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final FrameLayout container;
    private long dirtyFlags = -1;

    public HskItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the single viewIdMap entry plus slot 0 for the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private HskItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HSKItem)bindings[1]);
        this.container = (FrameLayout)bindings[0];
        this.container.setTag((Object)null);
        // Registers this binding on the root view so that DataBindingUtil.getBinding(root) can
        // return it later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap.put(2131363384, 1);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while storing nothing.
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
