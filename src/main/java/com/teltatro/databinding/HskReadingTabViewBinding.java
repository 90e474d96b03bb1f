/*
 * Builds a concrete RedDotTabBinding for one layout whose root is a RelativeLayout kept in a
 * private field. The constructor maps the tree into a seven-slot array, casts slots 1 to 6 into
 * the types the superclass constructor takes, and keeps slot 0 as the root. Nothing is bound from
 * variables. A dirty flag decides whether a rebind is pending: it starts at -1L, invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.TabView;

public class HskReadingTabViewBinding extends RedDotTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sparseIntArray;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // status bits
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Each view id maps to a slot index. For example, the id put at 6 fills bindings[6], which
        // the constructor casts to LottieAnimationView as the superclass's first view argument.
        sparseIntArray.put(2131365338, 1);
        sparseIntArray.put(2131364648, 2);
        sparseIntArray.put(2131364647, 3);
        sparseIntArray.put(2131364649, 4);
        sparseIntArray.put(2131364650, 5);
        sparseIntArray.put(2131361952, 6);
    }

    public HskReadingTabViewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array size of 7 covers slot 0 for the root plus the six mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        // Because there are no binding expressions, executing only clears the flags under the
        // instance lock.
        synchronized (this) {
            // Clear dirty flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This reads the flags under the same lock that invalidateAll and executeBindings write
        // under, so it sees their latest value.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind request is made after the lock is released.
        this.requestRebind();
    }

    private HskReadingTabViewBinding(final DataBindingComponent bindingComponent,
                                            final View root,
                                            final Object[] bindings) {
        // The superclass receives views in its own parameter order, not slot order: 6, 3, 2, 4, 5,
        // then 1. The casts must follow that sequence.
        super(bindingComponent, root, 0
                , (LottieAnimationView)bindings[6]
                , (TextView)bindings[3]
                , (RCRelativeLayout)bindings[2]
                , (RCRelativeLayout)bindings[4]
                , (TextView)bindings[5]
                , (TabView
                )bindings[1]
        );
        // Slot 0 holds the root and is cast to RelativeLayout, so the layout's root must be that
        // type.
        this.rootLayout = (RelativeLayout
    ) bindings[0];
        // The root's tag is cleared after mapping, and then the binding is stored on the root via
        // setRootTag.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // A rebind is scheduled immediately after construction.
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
