/*
 * Builds a concrete SentenceBinding for one layout with a LinearLayout root held privately. It
 * maps the inflated tree into four slots and passes slots 1 to 3 to the superclass constructor.
 * Nothing is bound from variables or observables. The dirty flag starts at -1L, is set to 1 by
 * invalidateAll, which also requests a rebind, and is cleared by executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public class ItemQ3045SampleSentenceBinding extends SentenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sparseIntArray;

    // views
    @NonNull
    private final LinearLayout container;
    // status bits
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Three ids map to slots 1 to 3 while slot 0 is the root. For example, the id put at 2
        // ends up in bindings[2], which becomes the ImageButton argument.
        sparseIntArray.put(2131365004, 1);
        sparseIntArray.put(2131364997, 2);
        sparseIntArray.put(2131365002, 3);
    }

    public ItemQ3045SampleSentenceBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array size of 4 is the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, since no view values are computed here.
        synchronized (this) {
            // Clear dirty flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true from construction until the first executeBindings runs.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // This schedules executeBindings after the flag is set to 1.
        this.requestRebind();
    }

    private ItemQ3045SampleSentenceBinding(final DataBindingComponent bindingComponent,
                                            final View root,
                                            final Object[] bindings) {
        // The superclass order is slot 2, then 3, then 1, so each cast must match the view type at
        // that slot.
        super(bindingComponent, root, 0
                , (ImageButton)bindings[2]
                , (TextView)bindings[3]
                , (PowerFlowLayout) bindings[1]
        );
        // Slot 0, the root, is kept here as a LinearLayout and has its mapping tag cleared next.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // This attaches this binding to the root view.
        this.setRootTag(root);
        // The first rebind is requested once the fields are set.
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
