/*
 * Builds a concrete TopicSelectBinding2 for one layout whose FrameLayout root is held privately.
 * The inflated tree is mapped into six slots, and slots 1 to 5 are passed to the superclass
 * constructor in its parameter order. No variables or observable fields are bound. A long dirty
 * flag signals pending work: it starts at -1L, becomes 1 on invalidateAll, which also requests a
 * rebind, and returns to 0 in executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

public class KpGrammarTopicedListFragmentBinding extends TopicSelectBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sparseIntArray;

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // status bits
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Each put assigns a view id its slot. For example, the id at 5 fills bindings[5], which
        // is cast to BackTopBtn as the first view argument.
        sparseIntArray.put(2131364947, 1);
        sparseIntArray.put(2131365553, 2);
        sparseIntArray.put(2131364820, 3);
        sparseIntArray.put(2131364716, 4);
        sparseIntArray.put(2131362060, 5);
    }

    public KpGrammarTopicedListFragmentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size of 6 covers root slot 0 and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, only the flags are reset under the lock.
        synchronized (this) {
            // Clear dirty flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the instance lock shared with the two writers.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested outside the synchronized block.
        this.requestRebind();
    }

    private KpGrammarTopicedListFragmentBinding(final DataBindingComponent bindingComponent,
                                            final View root,
                                            final Object[] bindings) {
        // Slots go to the superclass in the order 5, 4, 3, 1, 2. Reordering the casts without the
        // matching parameters would fail at run time.
        super(bindingComponent, root, 0
                , (BackTopBtn
                )bindings[5]
                , (HCButton
                )bindings[4]
                , (RecyclerView
                )bindings[3]
                , (LinearLayout)bindings[1]
                , (ImageButton)bindings[2]
        );
        // The root in slot 0 must be a FrameLayout for this cast to succeed.
        this.rootLayout = (FrameLayout
    ) bindings[0];
        // The tag left on the root by mapping is cleared, and the binding is then recorded on the
        // root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Everything is marked dirty so that the first rebind is scheduled.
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
