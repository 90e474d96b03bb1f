/*
 * Concrete data binding for a layout with a RelativeLayout root, a TextView and an ImageButton. It
 * binds no variables, so its only state is a dirty flag. Construction maps three views, marks
 * everything dirty and requests a rebind. executeBindings then clears the flag without touching
 * any view, and hasPendingBindings reports whether that has happened yet.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageButtonBinding2 extends HskUnderlineFilterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 1 and 2 are filled in the static block,
     * and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    public ImageButtonBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the view tree into a 3-slot array, which is then split into the root,
        // the TextView and the ImageButton.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ImageButtonBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (RelativeLayout) bindings[0], (ImageButton) bindings[2], (TextView) bindings[1]);
        // Starts with all bits set; invalidateAll right after narrows this to 1, so a binding is
        // pending until executeBindings sets it to 0.
        this.mDirtyFlags = -1;
        this.main.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, so every id is reported as accepted and the value is
        // dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    // View ids mapped to their slots in the bindings array
    static {
        sViewsWithIds.put(2131365455, 1);
        sViewsWithIds.put(2131364943, 2);
    }
}
