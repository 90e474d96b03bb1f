/*
 * Supplies the LockStateBinding fields from a three-view layout: a FrameLayout root, an ImageView
 * and a LottieAnimationView. mapBindings fills a three-slot array from the id table, and the
 * private constructor passes the slots to the superclass. invalidateAll then schedules the first
 * rebind, which only clears the dirty flag since nothing is bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LottieAnimationBinding extends LockStateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 take these ids in order; the root fills slot 0.
        LottieAnimationBinding.sViewsWithIds.put(2131363960, 1);
        LottieAnimationBinding.sViewsWithIds.put(2131365725, 2);
    }
    
    public LottieAnimationBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, LottieAnimationBinding.sIncludes, LottieAnimationBinding.sViewsWithIds));
    }
    
    private LottieAnimationBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The root in slot 0 goes to the superclass as its second view argument, between the
        // ImageView and the animation view.
        super(dataBindingComponent, view, 0, (ImageView)array[1], (FrameLayout)array[0], (LottieAnimationView)array[2]);
        this.mDirtyFlags = -1L;
        // Clears pointView's tag before setRootTag records this binding on the root.
        this.pointView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }
}
