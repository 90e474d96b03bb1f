/*
 * Binds a layout whose ConstraintLayout root holds a ProgressBar and four TextViews, and passes
 * those five views to the ProgressHeaderBinding superclass. The public constructor gathers the
 * tagged views into a six-slot array through viewIdMap. The private constructor casts each slot,
 * clears the root tag, registers the binding on the root and marks everything dirty.
 * executeBindings binds no variables and only resets the dirty flag, so hasPendingBindings turns
 * false after one pass.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProgressStatusBinding extends ProgressHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Five view IDs map to slots 1 to 5; slot 0 holds the root, which is why mapBindings receives
     * a length of 6.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(2131365401, 1);
        viewIdMap.put(2131365455, 2);
        viewIdMap.put(2131364504, 3);
        viewIdMap.put(2131364475, 4);
        viewIdMap.put(2131364329, 5);
    }

    /**
     * -1 means every flag is set, so a fresh binding reports pending work; invalidateAll narrows
     * it to 1 and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProgressStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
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

    private ProgressStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 (the
        // ProgressBar) comes first, then slots 4, 3, 1 and 2, and each cast must match the view
        // type at that slot.
        super(bindingComponent, root, 0, (android.widget.ProgressBar) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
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
