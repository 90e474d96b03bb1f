/*
 * Binds a layout rooted at a ToolTipRelativeLayout to the eight views QuizBinding takes, with no
 * variables or observable fields. mapBindings fills an eight-slot array from the root and the id
 * map, and the private constructor casts each slot into the superclass's argument order. One
 * dirty-flag word tracks pending work: it starts at -1, invalidateAll sets it to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings tests it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class PowerFlowBinding8 extends QuizBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    
    private long dirtyFlags;
    
    public PowerFlowBinding8(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, PowerFlowBinding8.includedLayouts, PowerFlowBinding8.viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any variable id is accepted and its value ignored.
        return true;
    }
    
    private PowerFlowBinding8(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot 0, the root, is the first argument; the other slots follow the superclass's order,
        // so id 2131363168, mapped to slot 7, is passed second as the RelativeLayout.
        super(bindingComponent, root, 0, (ToolTipRelativeLayout) array[0], (RelativeLayout) array[7],
                (ConstraintLayout) array[2], (TextView) array[3], (RecyclerView) array[6],
                (NestedScrollView) array[1], (CustomButton) array[4], (PowerFlowLayout) array[5]);
        this.dirtyFlags = -1L;
        // No private root field is kept here; the root tag is cleared through the inherited
        // baseContainer field.
        this.baseContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        includedLayouts = null;
        (viewIdToIndex = new SparseIntArray()).put(2131364896, 1);
        PowerFlowBinding8.viewIdToIndex.put(2131363997, 2);
        PowerFlowBinding8.viewIdToIndex.put(2131364577, 3);
        PowerFlowBinding8.viewIdToIndex.put(2131365126, 4);
        PowerFlowBinding8.viewIdToIndex.put(2131365913, 5);
        PowerFlowBinding8.viewIdToIndex.put(2131364820, 6);
        PowerFlowBinding8.viewIdToIndex.put(2131363168, 7);
    }
}
