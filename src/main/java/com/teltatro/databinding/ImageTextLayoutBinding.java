/*
 * Binds a layout whose root is a ConstraintLayout, giving an image, two text views and the root to
 * its CountDownPunishLayoutBinding parent, which exposes the root as mainContainer. The view slots
 * come from three id entries plus the root at slot 0. With no variables or observed fields, the
 * binding's only work after setup is setting and clearing the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ImageTextLayoutBinding extends CountDownPunishLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.punish_main_container, 2);
        sViewsWithIds.put(R.id.punish_image, 3);
    }

    public ImageTextLayoutBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageTextLayoutBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots go to the parent in the order 3, 2, 0, 1. So slot 2 (punish_main_container)
        // arrives as a TextView and slot 1 (text) as the last argument. Each cast must match the
        // view type in the layout.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1]
        );
        mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single value of 1 is enough because only one dirty bit is tracked. requestRebind
            // then schedules the pass that clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
