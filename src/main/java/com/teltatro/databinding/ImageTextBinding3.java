/*
 * Concrete binding for a layout whose views mapBindings locates once and hands to the
 * LockedCoverBinding superclass. The layout has no variables or observable fields, so setVariable,
 * onFieldChange and executeBindings do nothing beyond bookkeeping on mDirtyFlags. Construction
 * marks the binding dirty and requests a rebind. The first executeBindings then clears the flag,
 * and hasPendingBindings reports false until invalidateAll runs again.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;

public class ImageTextBinding3 extends LockedCoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array that mapBindings fills. Slot 0 is not listed because
        // it holds the root, which the constructor uses as mainContainer.
        sViewsWithIds.put(2131362648, 1);
        sViewsWithIds.put(2131365455, 2);
        sViewsWithIds.put(2131363959, 3);
    }

    public ImageTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is one more than the largest slot listed above (3), so the root at 0 and all
        // three mapped views fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not index order (1, 3, 0, 2). Each
        // cast must match the view type behind that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (RCImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // Clears the tag on the root container after mapBindings has read it. setRootTag then
        // records this binding on root.
        this.mainContainer.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
