/*
 * Binds the course path window layout. mapBindings fills a 4-slot array from root, using the three
 * ID entries plus the root in slot 0. The constructor hands slots 2, 1 and 3 to the superclass and
 * keeps slot 0 as its FrameLayout root. There are no data variables, so the only state is a dirty
 * bit under the object lock, set by invalidateAll and cleared by executeBindings.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class CoursePathWindowBinding2  extends CoursePathWindowBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.path_container, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.path_window_view, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public CoursePathWindowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CoursePathWindowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zalsalix.ui.coursepath.CoursePathWindowView) bindings[3]
            );
        // Slot 0 is the layout root. Its tag is cleared before setRootTag records this binding on
        // root.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value, including the initial -1, means a rebind is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

}
