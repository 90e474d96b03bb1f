/*
 * Concrete binding for a LinearLayout-rooted layout with thirteen identified views and no binding
 * expressions. The public constructor lets mapBindings collect fourteen views into an array: slot
 * 0 for the root and slots 1 to 13 for the ids in sViewsWithIds. The private constructor casts
 * each slot to its widget type and passes them to the WordCardItemBinding constructor. After that
 * only mDirtyFlags changes: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MasteryCardBinding7 extends WordCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids of the layout to their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // Each put assigns one view id to a slot. Slots 1 to 13 must match the bindings indices
        // read in the private constructor, and the size 14 given to mapBindings must stay one more
        // than the highest slot.
        sViewsWithIds.put(2131364002, 1);
        sViewsWithIds.put(2131362574, 2);
        sViewsWithIds.put(2131363711, 3);
        sViewsWithIds.put(2131364008, 4);
        sViewsWithIds.put(2131363719, 5);
        sViewsWithIds.put(2131363713, 6);
        sViewsWithIds.put(2131362101, 7);
        sViewsWithIds.put(2131363421, 8);
        sViewsWithIds.put(2131365126, 9);
        sViewsWithIds.put(2131362504, 10);
        sViewsWithIds.put(2131362724, 11);
        sViewsWithIds.put(2131365924, 12);
        sViewsWithIds.put(2131364025, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MasteryCardBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MasteryCardBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // argument is slot 7 (a Barrier) and the second is slot 10 (an ImageButton), while slot 1,
        // the CardView, comes ninth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zalsalix.ui.WgrTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.zalsalix.ui.WgrTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.teltatro.kotlin.widget.MasteryCornerLabel) bindings[13]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, whether the initial all-ones or the 0x1 from
            // invalidateAll, until executeBindings resets it to 0.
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
        // Nothing is bound by expression; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
