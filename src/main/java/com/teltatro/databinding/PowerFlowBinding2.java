/*
 * Fills the SentenceItemBinding fields from a nine-view layout with a ConstraintLayout root, which
 * includes a PowerFlowLayout, a CardView, and several text and image views. mapBindings places the
 * root in slot 0 and the eight listed ids in slots 1 to 8. The private constructor casts each slot
 * to the type the superclass expects, clears the root's tag and links the root to this binding.
 * invalidateAll then requests a rebind that only resets the dirty flag, as there are no variables
 * or observable fields.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public class PowerFlowBinding2 extends SentenceItemBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must stay in step with the casts in the constructor; a swapped number
        // would cast a view to the wrong type and fail at construction.
        PowerFlowBinding2.sViewsWithIds.put(2131365743, 1);
        PowerFlowBinding2.sViewsWithIds.put(2131365753, 2);
        PowerFlowBinding2.sViewsWithIds.put(2131361935, 3);
        PowerFlowBinding2.sViewsWithIds.put(2131365135, 4);
        PowerFlowBinding2.sViewsWithIds.put(2131365133, 5);
        PowerFlowBinding2.sViewsWithIds.put(2131364990, 6);
        PowerFlowBinding2.sViewsWithIds.put(2131365570, 7);
        PowerFlowBinding2.sViewsWithIds.put(2131361999, 8);
    }
    
    public PowerFlowBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, PowerFlowBinding2.sIncludes, PowerFlowBinding2.sViewsWithIds));
    }
    
    private PowerFlowBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots are passed in the superclass's parameter order, 3, 8, 6, 5, 4, 7, 1, 2, not in
        // slot order.
        super(dataBindingComponent, view, 0, (View)array[3], (TextView)array[8], (PowerFlowLayout)array[6], (ImageView)array[5], (CardView)array[4], (TextView)array[7], (View)array[1], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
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
    protected boolean onFieldChange(final int point, final Object point2, final int n) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int point, @Nullable final Object item) {
        return true;
    }
}
