/*
 * Concrete binding for a ConstraintLayout with three ImageViews, passed to the ThreeIconsBinding
 * parent. mapBindings fills four slots: slot 0 is the root and slots 1 to 3 are the left, center
 * and right images from the static map. There are no variables, so a dirty flag alone tracks
 * pending work between invalidateAll and executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ThreeImageBinding extends ThreeIconsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 so the binding reports pending work until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ThreeImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            // Any non-zero value counts as pending, so both the initial -1 and the 1 set by
            // invalidateAll do.
            return this.dirtyFlags !=0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ThreeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in map order: left, center, right.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[2], (ImageView)bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Invalidating last, after the root tag is set, schedules the first rebind only once the
        // binding is fully built.
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.three_bg_left, 1);
        viewsWithIds.put(R.id.three_bg_center, 2);
        viewsWithIds.put(R.id.three_bg_right, 3);
    }
}
