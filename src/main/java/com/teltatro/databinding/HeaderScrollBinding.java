/*
 * Builds SeriesDetailBinding over a LinearLayout root whose six id-mapped children include a
 * HeaderBar, a NestedScrollView, an RCRelativeLayout with a TextView, an arrow LinearLayout and a
 * background ImageView. The constructor maps them by id, keeps the root privately, tags it and
 * calls invalidateAll; executeBindings has no expressions to evaluate and only clears mDirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HeaderScrollBinding extends SeriesDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six ids fill slots 1 to 6 and the root fills slot 0, so mapBindings receives 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.right_arrow, 3);
        sViewsWithIds.put(R.id.rcrl_grade_key, 4);
        sViewsWithIds.put(R.id.tv_grade_key, 5);
        sViewsWithIds.put(R.id.img_series_bg, 6);
    }

    @NonNull
    private final LinearLayout contentLayout;
    private long mDirtyFlags = -1L;

    public HeaderScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HeaderScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass order, slots 6, 4, 1, 5, 3, 2, which differs from the
        // order of the id table.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (com.teltatro.views.widgets.RCRelativeLayout) bindings[4]
                , (com.teltatro.profile.view.HeaderBar) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[2]
        );
        // The root is kept only here; its tag is cleared before setRootTag records this binding.
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clearing the flags under the same lock as invalidateAll is the only work, and it ends the
     * pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
