/*
 * Binds a layout whose root LinearLayout has no field in ArrowContentBinding, so this class keeps
 * the root privately in mboundView0 while the three child views go to the superclass. mapBindings
 * fills four slots, with the root in slot 0 and the ids in sViewsWithIds in slots 1 to 3. No
 * variables are bound; mDirtyFlags, locked on this, is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageStripBinding extends ArrowContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131365733, 1);
        ImageStripBinding.sViewsWithIds.put(2131362580, 2);
        ImageStripBinding.sViewsWithIds.put(2131362183, 3);
    }
    
    public ImageStripBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, ImageStripBinding.sIncludes, ImageStripBinding.sViewsWithIds));
    }
    
    private ImageStripBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 3 is passed first,
        // then slot 2, then slot 1.
        super(dataBindingComponent, view, 0, (ImageView)bindings[3], (FrameLayout)bindings[2], (ImageView)bindings[1]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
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
