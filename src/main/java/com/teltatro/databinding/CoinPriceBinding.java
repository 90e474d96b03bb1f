/*
 * Binds a view tree rooted at a ConstraintLayout to the five child views its superclass takes,
 * with no variables or observable fields. The public constructor has ViewDataBinding.mapBindings
 * collect the root and children into a six-slot array, and the private constructor casts each slot
 * into the superclass's argument order. One dirty-flag word tracks pending work: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.streak.view.CoinPriceLabel;
import com.zalsalix.ui.common.TagView3;

public class CoinPriceBinding extends CoinTagBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slot 0 is the root,
     * so these ids fill slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * Pending-work mark: -1 from construction, 1 after invalidateAll, 0 once executeBindings has
     * run; read and written only under this binding's monitor.
     */
    private long dirtyFlags;
    
    public CoinPriceBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, CoinPriceBinding.includedLayouts, CoinPriceBinding.viewIdToIndex));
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
        return true;
    }
    
    private CoinPriceBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The superclass takes views in its own parameter order, not slot order: id 2131363400 is
        // mapped to slot 1, and slot 1 is cast to ImageView as the second view argument, so moving
        // an entry in the static map means moving its cast here too.
        super(bindingComponent, root, 0, (TextView) array[5], (ImageView) array[1], (CoinPriceLabel) array[3],
                (FrameLayout) array[2], (TagView3) array[4]);
        this.dirtyFlags = -1L;
        (this.root = (ConstraintLayout) array[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        includedLayouts = null;
        (viewIdToIndex = new SparseIntArray()).put(2131363400, 1);
        CoinPriceBinding.viewIdToIndex.put(2131365197, 2);
        CoinPriceBinding.viewIdToIndex.put(2131364462, 3);
        CoinPriceBinding.viewIdToIndex.put(2131365360, 4);
        CoinPriceBinding.viewIdToIndex.put(2131361973, 5);
    }
}
