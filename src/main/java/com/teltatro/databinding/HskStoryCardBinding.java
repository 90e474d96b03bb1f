/*
 * Fills the HskStoryIndexBinding fields from a six-view layout whose root is a LinearLayout, and
 * keeps the dirty flag that decides whether a rebind is pending. mapBindings walks the view tree
 * into a six-slot array using the id table built in the static block. The private constructor
 * casts the slots, passes them to the superclass, and clears the root's tag before setRootTag
 * links the root to this binding. It ends with invalidateAll, whose rebind only resets the flag
 * because no variables are bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKStoryCard;
import com.teltatro.views.widgets.RCRelativeLayout;

public class HskStoryCardBinding extends HskStoryIndexBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 take these ids in this order; slot 0 is reserved for the root.
        HskStoryCardBinding.sViewsWithIds.put(2131364205, 1);
        HskStoryCardBinding.sViewsWithIds.put(2131364206, 2);
        HskStoryCardBinding.sViewsWithIds.put(2131364955, 3);
        HskStoryCardBinding.sViewsWithIds.put(2131363483, 4);
        HskStoryCardBinding.sViewsWithIds.put(2131362297, 5);
    }
    
    @NonNull
    private final LinearLayout mainLayout;
    
    public HskStoryCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, HskStoryCardBinding.sIncludes, HskStoryCardBinding.sViewsWithIds));
    }
    
    private HskStoryCardBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The superclass takes the views in its own parameter order, not in slot order: slot 5
        // first, then 4, 1, 2 and 3.
        super(dataBindingComponent, view, 0, (HSKStoryCard)array[5], (TextView)array[4], (RCRelativeLayout)array[1], (View)array[2], (ImageView)array[3]);
        this.mDirtyFlags = -1L;
        (this.mainLayout = (LinearLayout)array[0]).setTag((Object)null);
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
