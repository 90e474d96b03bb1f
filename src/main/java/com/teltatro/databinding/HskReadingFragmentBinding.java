/*
 * Builds a concrete SearchHeaderBinding for one layout. It maps the inflated tree into a six-slot
 * array and passes the slots to the superclass constructor in the order that constructor expects.
 * No variables or observable fields are bound. A long dirty flag tracks whether a rebind is
 * pending: it starts with all bits set, invalidateAll sets it to 1 and asks for a rebind, and
 * executeBindings clears it without writing to any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RtlAwareViewPager;

public class HskReadingFragmentBinding extends SearchHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sparseIntArray;

    // status bits
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Each entry maps a view id in the layout to its slot in the bindings array, while slot 0
        // is left for the root. For example, the view with the id put at 5 lands in bindings[5]
        // and is cast to HCProgressBar.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131363320, 1);
        sparseIntArray.put(2131364820, 2);
        sparseIntArray.put(2131364906, 3);
        sparseIntArray.put(2131365809, 4);
        sparseIntArray.put(2131364475, 5);
    }

    public HskReadingFragmentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size is 6 because it covers the root in slot 0 plus the five mapped ids; a smaller
        // size would leave no room for the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so the only work is clearing the flags under the same lock
        // used by hasPendingBindings and invalidateAll.
        synchronized (this) {
            // Clear dirty flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This reports true before the first executeBindings, because the flags start at -1L, and
        // again after each invalidateAll.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind is called outside the lock and schedules executeBindings rather than
        // running it inline.
        this.requestRebind();
    }

    private HskReadingFragmentBinding(final DataBindingComponent bindingComponent,
                                            final View root,
                                            final Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle. Each cast relies on the slot numbers fixed in the static block.
        super(bindingComponent, root, 0
                , (View)bindings[1]
                , (ConstraintLayout) bindings[0]
                , (HCProgressBar)bindings[5]
                , (RecyclerView
                )bindings[2]
                , (ImageButton)bindings[3]
                , (RtlAwareViewPager)bindings[4]
        );
        // This clears the tag that was on this view during mapping, and setRootTag then attaches
        // this binding to the root view.
        this.mainLayout.setTag(null);
        this.setRootTag(root);
        // All state is marked dirty so that a first rebind is requested once construction ends.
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
