/*
 * Binds the kp animation view layout: mapBindings returns six slots, with the root at 0 and the
 * anchor, animation layout, bag, background and Lottie view at 1 to 5. The private constructor
 * passes slots 1 to 5 on to AnimationBinding. With no variables, the binding's own work is a dirty
 * flag set on construction and cleared when pending bindings run.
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
 * Binding for layout/layout_kp_animation_view (internal id 458). It maps the root and 5 child views into the fields of AnimationBinding.
 */
public class LottieStarBinding extends AnimationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // anchor and bg are cast to android.view.View, so any widget type in the layout fits these
        // slots.
        sViewsWithIds.put(R.id.anchor, 1);
        sViewsWithIds.put(R.id.animationLayout, 2);
        sViewsWithIds.put(R.id.bag, 3);
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.lottieView, 5);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public LottieStarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LottieStarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before the rebind is requested.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means no observer can call this, and returning false keeps it
        // from ever requesting a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
