/*
 * Binds a layout to the seven views PlayerControlBinding declares, binding no variables and
 * observing no fields. mapBindings fills a seven-slot array, with the root ConstraintLayout in
 * slot 0 and the six ids from sViewsWithIds in slots 1 to 6, which the private constructor casts
 * into superclass parameters. The only state is mDirtyFlags, locked on this: invalidateAll sets it
 * and requests a rebind, and executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class LottieCardBinding extends PlayerControlBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131362045, 1);
        LottieCardBinding.sViewsWithIds.put(2131362574, 2);
        LottieCardBinding.sViewsWithIds.put(2131362590, 3);
        LottieCardBinding.sViewsWithIds.put(2131364382, 4);
        LottieCardBinding.sViewsWithIds.put(2131364381, 5);
        LottieCardBinding.sViewsWithIds.put(2131365089, 6);
    }
    
    public LottieCardBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, LottieCardBinding.sIncludes, LottieCardBinding.sViewsWithIds));
    }
    
    private LottieCardBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot 5 is passed before slot 4 because the superclass takes the LottieAnimationView
        // before the first CustomButton. Slots 4 and 6 are both CustomButtons, so swapping them
        // would still compile but would wire the wrong views.
        super(dataBindingComponent, view, 0, (RCImageView)bindings[1], (RCRelativeLayout)bindings[2], (FrameLayout)bindings[3], (ConstraintLayout)bindings[0], (LottieAnimationView)bindings[5], (CustomButton)bindings[4], (CustomButton)bindings[6]);
        this.mDirtyFlags = -1L;
        // mainContainer is the slot 0 root set by the superclass; its tag is cleared once
        // mapBindings is done with it.
        this.mainContainer.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
}
