/*
 * Binds a layout whose root is an RCRelativeLayout containing one TextView, and passes both to the
 * CornerTextBinding superclass. Unlike similar bindings, it keeps no root field of its own: the
 * root from slot 0 goes to the superclass and is later reached through its cornerLayout field.
 * Construction maps the views, clears the root tag, registers the binding and calls invalidateAll.
 * executeBindings only resets the dirty flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RelativeLayoutTextBinding extends CornerTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * One view ID maps to slot 1; with the root at slot 0, mapBindings needs a length of 2.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(2131365375, 1);
    }

    /**
     * Initial -1 makes hasPendingBindings true until executeBindings first runs and sets it to 0.
     */
    private long dirtyFlags = -1L;

    public RelativeLayoutTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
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

    private RelativeLayoutTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the superclass's layout parameter and slot 1 its TextView.
        super(bindingComponent, root, 0, (com.teltatro.views.widgets.RCRelativeLayout) bindings[0], (android.widget.TextView) bindings[1]);
        // Reads cornerLayout from the superclass, so this line depends on the super constructor
        // having already stored slot 0 there.
        this.cornerLayout.setTag(null);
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
