/*
 * Builds a concrete CoinItemBinding for one layout with a ConstraintLayout root. The constructor
 * maps the tree into five slots and passes slots 1 to 4 to the superclass, with one of them typed
 * only as View. No variables or observable fields are bound. The dirty flag starts at -1L,
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it without touching
 * any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LayoutCoinGainViewBinding extends CoinItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sparseIntArray;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // status bits
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // The ids fill slots 1 to 4. For example, the id put at 3 lands in bindings[3], which
        // reaches the superclass cast only as View.
        sparseIntArray.put(2131362124, 1);
        sparseIntArray.put(2131362497, 2);
        sparseIntArray.put(2131365208, 3);
        sparseIntArray.put(2131362496, 4);
    }

    public LayoutCoinGainViewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size of 5 is the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        // The flags are reset under the lock, and nothing else is done because no values are
        // bound.
        synchronized (this) {
            // Clear dirty flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true until executeBindings runs, and again after invalidateAll.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // This schedules a rebind after the flag has been set.
        this.requestRebind();
    }

    private LayoutCoinGainViewBinding(final DataBindingComponent bindingComponent,
                                            final View root,
                                            final Object[] bindings) {
        // The superclass takes slots in the order 1, 4, 2, 3, each cast to the type its parameter
        // expects.
        super(bindingComponent, root, 0
                , (AppCompatImageView)bindings[1]
                , (TextView
                )bindings[4]
                , (LottieAnimationView)bindings[2]
                , (View)bindings[3]
        );
        // Slot 0 is the root and must be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the tag is cleared, this stores the binding on the root view.
        this.setRootTag(root);
        // The first rebind is scheduled at the end of construction.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(final int index, final Object localFieldObject, final int fieldId) {
        return false;
    }
}
