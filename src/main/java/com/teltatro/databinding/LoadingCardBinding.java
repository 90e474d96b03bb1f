/*
 * Binds the skilpie share card layout: mapBindings gathers the root and eight children by id into
 * a nine-slot array. Slots 1 to 8 become AppBadgeBinding's fields, and slot 0 is kept as the root.
 * Construction clears the root's tag, registers this binding on the root and marks it dirty. The
 * later rebind only resets the flag, since nothing is bound by expression.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/layout_skilpie_share_card (internal id 536). It maps the root and 8 child views into the fields of AppBadgeBinding.
 */
public class LoadingCardBinding extends AppBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appIcon, 1);
        sViewsWithIds.put(R.id.badge, 2);
        sViewsWithIds.put(R.id.badgeHolder, 3);
        sViewsWithIds.put(R.id.badgeName, 4);
        sViewsWithIds.put(R.id.gradientBg, 5);
        sViewsWithIds.put(R.id.iconLayout, 6);
        sViewsWithIds.put(R.id.levelBadge, 7);
        // The skeleton view takes the last slot, 8, so the array from mapBindings must hold nine
        // entries.
        sViewsWithIds.put(R.id.skeleton, 8);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public LoadingCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoadingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout; a mismatch throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.RCImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.teltatro.ui.tt.GradientLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.zalsalix.ui.SkeletonView) bindings[8]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit; any other bits left from the initial -1 are dropped here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id although there are no variables, so nothing is stored.
        return true;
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
}
