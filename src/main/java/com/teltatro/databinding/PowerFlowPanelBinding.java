/*
 * Binds a layout with a FrameLayout root through the data-binding base classes. The constructor
 * maps eleven views in one pass and passes ten of them to the SentenceDialogBinding constructor.
 * The root itself is kept as mboundView0. The class declares no variables and observes no fields,
 * so the dirty-flag cycle only records that a rebind was requested, and executeBindings just
 * clears the flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public class PowerFlowPanelBinding extends SentenceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is left out because
        // mapBindings fills it with the root, which is why eleven slots are requested for ten
        // entries.
        sViewsWithIds.put(2131362770, 1);
        sViewsWithIds.put(2131362755, 2);
        sViewsWithIds.put(2131362583, 3);
        sViewsWithIds.put(2131362568, 4);
        sViewsWithIds.put(2131364367, 5);
        sViewsWithIds.put(2131365600, 6);
        sViewsWithIds.put(2131364981, 7);
        sViewsWithIds.put(2131365599, 8);
        sViewsWithIds.put(2131362768, 9);
        sViewsWithIds.put(2131362479, 10);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public PowerFlowPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, so the casts there see
        // every mapped view at once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PowerFlowPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the superclass constructor's parameters, not in
        // slot order. The leading 0 is the count of observed local fields.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[10]
                , (LinearLayout) bindings[4]
                , (NestedScrollView) bindings[3]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (PowerFlowLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag keeps the layout tag from staying on a bound view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be retrieved from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since hasPendingBindings only tests for nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and returns true without storing anything, as no variables
        // exist to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated here; the pass only resets the pending state, so the next
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
