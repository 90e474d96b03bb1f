/*
 * Connects an inflated layout to the view fields declared by LoadFailBinding, binding no variables
 * and observing no fields. The public constructor has mapBindings gather five views into an array,
 * with the root in slot 0 and the views whose ids sViewsWithIds lists in slots 1 to 4; the private
 * constructor casts each slot into the matching superclass parameter. mDirtyFlags is the only
 * state and is locked on this: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionButtonsBinding extends LoadFailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131363400, 1);
        ActionButtonsBinding.sViewsWithIds.put(2131362987, 2);
        ActionButtonsBinding.sViewsWithIds.put(2131364655, 3);
        ActionButtonsBinding.sViewsWithIds.put(2131365071, 4);
    }
    
    public ActionButtonsBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, ActionButtonsBinding.sIncludes, ActionButtonsBinding.sViewsWithIds));
    }
    
    private ActionButtonsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Each cast must match the view type mapBindings placed in that slot, or construction
        // throws ClassCastException here.
        super(dataBindingComponent, view, 0, (TextView)bindings[2], (ImageView)bindings[1], (ConstraintLayout)bindings[0], (AppCompatButton)bindings[3], (Button)bindings[4]);
        // -1 marks every flag bit dirty until invalidateAll sets the value to 1 and schedules the
        // first rebind.
        this.mDirtyFlags = -1L;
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
