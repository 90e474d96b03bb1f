/*
 * Concrete IntroPageBinding2 for a layout with a ConstraintLayout root that binds no variables.
 * The public constructor has mapBindings collect the layout's views into a four-slot array. The
 * private constructor passes the remaining slots, cast to the expected types, to the superclass.
 * One dirty flag tracks pending work: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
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
import com.zalsalix.ui.common.HCButton;

public class HcButtonLayoutBinding extends IntroPageBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout container;
    /**
     * A nonzero value means a rebind is pending. It is read and written only under this object's
     * lock, so the three methods that touch it see a consistent value.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. The constructor gives that
        // array a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.product_img, 2);
        sViewsWithIds.put(R.id.rc_close, 3);
    }

    public HcButtonLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HcButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HCButton) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        // -1 marks everything dirty until invalidateAll, at the end of the constructor, replaces
        // it with the single flag 1.
        this.mDirtyFlags = -1L;
        final ConstraintLayout container = (ConstraintLayout) bindings[0];
        (this.container = container).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled, but nothing is stored, so setting a variable
        // never changes a view.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given a local field count of 0, so no observable is registered and
        // there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view property is written.
            this.mDirtyFlags = 0L;
        }
    }
}
