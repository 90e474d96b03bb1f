/*
 * Concrete binding for a layout with a FrameLayout root and one ImageView. mapBindings collects
 * both views into a two-slot array, and the private constructor hands that array to the
 * MainImageBinding superclass. No variables or observed fields are bound, so the dirty-flag cycle
 * only records whether a rebind is pending: invalidateAll sets it to 1, executeBindings clears it
 * to 0, and hasPendingBindings reports whether it is non-zero.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageFrameBinding2 extends MainImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the image view's id to slot 1 of the bindings array. Slot 0 is taken by the root,
        // which the constructor casts to FrameLayout.
        ImageFrameBinding2.sViewsWithIds.put(2131363997, 1);
    }

    public ImageFrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, ImageFrameBinding2.sIncludes, ImageFrameBinding2.sViewsWithIds));
    }

    private ImageFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clearing the root's tag removes the layout marker used during view mapping. setRootTag
        // then records this binding on the root view.
        this.mainContainer.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
