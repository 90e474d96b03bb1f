/*
 * Binds a layout whose root is a FrameLayout holding a TextView and a
 * SegmentedCircularProgressBar, and hands both child views to the ScoreProgressBinding superclass.
 * The public constructor collects the tagged views into a three-slot array. The private
 * constructor casts each slot to its typed field and then calls invalidateAll to mark the binding
 * dirty and request a rebind. executeBindings only clears the dirty flag, because no variables are
 * bound here.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CircularProgressBinding extends ScoreProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps two view IDs to array slots 1 and 2; slot 0 is kept for the root, so the array length
     * given to mapBindings is 3.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(2131364941, 1);
        viewIdMap.put(2131364876, 2);
    }

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true before the first
     * executeBindings; invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout frameRoot;

    public CircularProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private CircularProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in viewIdMap order, not parameter order: slot 2 is the TextView and slot 1 the
        // progress bar, and a mismatched cast throws ClassCastException at construction.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (com.teltatro.views.widgets.SegmentedCircularProgressBar) bindings[1]);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root view, then setRootTag attaches this binding to the
        // root so the binding can be found from the view.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
