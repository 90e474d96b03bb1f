/*
 * Concrete binding that locates two FixedHeightSelectReview views and the root FrameLayout in one
 * mapBindings pass, then passes the two review views to LayoutSmoothScrollReviewBinding. The
 * layout has no variables or observable fields, so the only state is mDirtyFlags. invalidateAll
 * sets it during construction, executeBindings clears it, and hasPendingBindings reports whether
 * it is non-zero.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.FixedHeightSelectReview;

public class SelectReviewBinding2 extends LayoutSmoothScrollReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // The two ids map to slots 1 and 2, and the superclass takes slot 1 first. Swapping these
        // values would therefore swap the two review views with no type error, since they share a
        // type.
        sViewsWithIds.put(2131365893, 1);
        sViewsWithIds.put(2131365894, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public SelectReviewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 holds the root at slot 0 plus the two mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectReviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FixedHeightSelectReview) bindings[1]
                , (FixedHeightSelectReview) bindings[2]
        );
        // The root is kept here because the superclass constructor receives only the two review
        // views.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it, before setRootTag records this
        // binding on root.
        this.mboundView0.setTag(null);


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
            // No views are updated here; clearing the flag is what makes hasPendingBindings return
            // false afterwards.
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
            // Returns true for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
