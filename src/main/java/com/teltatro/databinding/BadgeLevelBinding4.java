/*
 * Binds a layout to the three views BadgeLevelBinding2 declares, with no variables and no observed
 * fields. mapBindings fills a three-slot array, with the root ConstraintLayout in slot 0 and the
 * two ids from sViewsWithIds in slots 1 and 2, which the private constructor casts into the
 * superclass. A single dirty flag, locked on this, is set by invalidateAll and cleared by
 * executeBindings, which has nothing else to do.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.BadgeLevelTextView;

public class BadgeLevelBinding4 extends BadgeLevelBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131362079, 1);
        BadgeLevelBinding4.sViewsWithIds.put(2131363993, 2);
    }
    
    public BadgeLevelBinding4(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, BadgeLevelBinding4.sIncludes, BadgeLevelBinding4.sViewsWithIds));
    }
    
    private BadgeLevelBinding4(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView)bindings[1], (BadgeLevelTextView)bindings[2], (ConstraintLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        // mainContainer is the slot 0 root handed to the superclass; its tag is cleared once
        // mapBindings has finished with it.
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
