/*
 * Concrete binding for a layout whose FrameLayout root holds two ImageViews, a nested FrameLayout
 * and a TextView; one tree walk finds them and hands them to ProgressBagBinding. No variables or
 * observable fields are involved. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears that mark. hasPendingBindings therefore turns false once the rebind
 * has run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonIconBinding extends ProgressBagBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final FrameLayout container;
    private long dirtyFlags = -1;

    public LessonIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private LessonIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 1, 4, 2, 3 to match the superclass constructor. Swapping slots 1
        // and 4 would still compile and run, but each ImageView would land in the other's field.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[4], (FrameLayout)bindings[2], (TextView)bindings[3]);
        this.container = (FrameLayout)bindings[0];
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap.put(2131362083, 1);
        viewIdMap.put(2131364485, 2);
        viewIdMap.put(2131364506, 3);
        viewIdMap.put(2131362534, 4);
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

        // The flag is set before the rebind is requested, so the rebind always finds pending work
        // to clear.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
