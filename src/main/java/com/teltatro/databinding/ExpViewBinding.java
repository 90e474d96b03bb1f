/*
 * Concrete binding for a layout with a ConstraintLayout root and eight id-bearing child views,
 * which it looks up once and hands to its superclass as typed fields. It declares no variables or
 * observable fields. The rebinding cycle therefore tracks a single dirty bit: the constructor sets
 * it through invalidateAll, which also requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ExpViewBinding  extends ExpScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is reserved
        // for the root, so these ids take slots 1 through 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363344, 1);
        sViewsWithIds.put(2131363342, 2);
        sViewsWithIds.put(2131364767, 3);
        sViewsWithIds.put(2131364874, 4);
        sViewsWithIds.put(2131365680, 5);
        sViewsWithIds.put(2131365679, 6);
        sViewsWithIds.put(2131363321, 7);
        sViewsWithIds.put(2131362945, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExpViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root plus the eight mapped ids; this count must stay equal to the
        // largest slot in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ExpViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order: slot 8 goes first
        // as the ExpView, and slot 1 goes fourth as the RCRelativeLayout. Reordering these casts
        // would put views in the wrong fields or make a cast fail.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.ExpView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the layout left on the root view; setRootTag then stores this binding on
        // the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting the flags to 1 replaces the all-ones initial value
                // and marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
        // check that races with a rebind sees a consistent value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing the bindings only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
