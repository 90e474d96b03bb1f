/*
 * Connects a 13-slot layout to QuestionLayoutBinding4. mapBindings places the root in slot 0 and
 * the twelve ids of the static table in slots 1 to 12. The private constructor hands slots 1 to 12
 * to the superclass and keeps slot 0 itself, then registers this binding on the root and requests
 * a rebind. The dirty flag goes to 1 on invalidateAll and back to 0 in executeBindings, which
 * touches no view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class KeyboardPanelBinding extends QuestionLayoutBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131365208, 1);
        // The same id sits at index 1 in ExerciseResultBinding and LottieTooltipBinding, and in
        // each of the three classes its slot is cast to NestedScrollView.
        sViewsWithIds.put(2131364896, 2);
        sViewsWithIds.put(2131364891, 3);
        sViewsWithIds.put(2131364577, 4);
        sViewsWithIds.put(2131365126, 5);
        sViewsWithIds.put(2131365089, 6);
        sViewsWithIds.put(2131365570, 7);
        sViewsWithIds.put(2131362101, 8);
        sViewsWithIds.put(2131364145, 9);
        sViewsWithIds.put(2131363694, 10);
        sViewsWithIds.put(2131363168, 11);
        sViewsWithIds.put(2131362785, 12);
    }
    /**
     * Holds slot 0, the root, because the superclass call receives only slots 1 to 12.
     */
    @NonNull
    private final com.teltatro.views.widgets.ToolTipRelativeLayout mboundView0;

    public KeyboardPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private KeyboardPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the first parameter takes bindings[8] and the
        // last takes bindings[7]. Keep these casts in step with the superclass signature.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.teltatro.views.widgets.CustomKeyboardView) bindings[10]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.teltatro.views.widgets.CustomButton) bindings[6]
            , (com.teltatro.views.widgets.CustomButton) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the instance lock, as are the read in hasPendingBindings and the
                // reset in executeBindings.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
