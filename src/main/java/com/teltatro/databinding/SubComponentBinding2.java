/*
 * Binds a layout whose ConstraintLayout root holds a SubComponentView, two TextViews, two plain
 * Views and a LinearLayout, and passes these six views to the SubComponentBinding superclass. The
 * public constructor gathers the tagged views into a seven-slot array through viewIdMap. The
 * private constructor casts each slot, keeps the root, clears its tag and registers the binding.
 * invalidateAll then marks the binding dirty and requests a rebind, and executeBindings only
 * resets the flag because no variables exist.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SubComponentBinding2 extends SubComponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Six view IDs fill slots 1 to 6; the root takes slot 0, so mapBindings gets a length of 7.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(2131363900, 1);
        viewIdMap.put(2131363902, 2);
        viewIdMap.put(2131363036, 3);
        viewIdMap.put(2131364056, 4);
        viewIdMap.put(2131363798, 5);
        viewIdMap.put(2131363793, 6);
    }

    /**
     * -1 sets all bits, so hasPendingBindings is true until the first executeBindings clears it to
     * 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public SubComponentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 7 must cover the highest slot in viewIdMap plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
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

    private SubComponentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 is the SubComponentView, slots 6 and 5
        // are TextViews, slots 1 and 2 are plain Views and slot 4 is the LinearLayout.
        super(bindingComponent, root, 0, (com.teltatro.review.kotlin.widget.SubComponentView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (android.view.View) bindings[1], (android.view.View) bindings[2], (android.widget.LinearLayout) bindings[4]);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root.
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the scheduled executeBindings sees a fully built
        // binding.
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
