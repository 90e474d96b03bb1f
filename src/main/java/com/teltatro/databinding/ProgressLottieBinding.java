/*
 * Supplies StarProgressBinding with six views of a custom progress bar: a progress bar, two Lottie
 * animation views, two ImageViews and a FrameLayout. mapBindings fills a seven-slot array, and the
 * private constructor casts slots 1 to 6 in the parent's argument order. The root is then tagged
 * and a first rebind requested. Rebinds only clear the dirty flag, so the animations and images
 * are driven entirely outside this class.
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
 * Binding for layout/layout_custom_progress_bar (internal id 365). It maps the root and 6 child views into the fields of StarProgressBinding.
 */
public class ProgressLottieBinding extends StarProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number fixes which cast and which parent argument a view gets. progressDot and
        // starLight both go to LottieAnimationView fields, so swapping their slots throws nothing
        // but crosses the two fields; the same holds for the two ImageView slots, 3 and 6.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.progressDot, 2);
        sViewsWithIds.put(R.id.starDotLight, 3);
        sViewsWithIds.put(R.id.starLayout, 4);
        sViewsWithIds.put(R.id.starLight, 5);
        sViewsWithIds.put(R.id.target, 6);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ProgressLottieBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the six ids at 1 to 6 plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressLottieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.RCProgressBar) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.ImageView) bindings[6]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id; no variable is stored.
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
