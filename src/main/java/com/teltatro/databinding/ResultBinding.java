/*
 * Connects a result layout to the views declared by ReplayQuestionBinding, and it binds no data
 * variables. Twelve ids are assigned to slots 1–12 of the array that mapBindings fills. Slot 0,
 * the root FrameLayout, becomes the superclass's first view. The private constructor casts every
 * slot in the order the superclass expects and then forces one rebind. A dirty flag kept under the
 * instance lock tracks whether that rebind has run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ResultBinding extends ReplayQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nothing is included from other layouts, so the id table alone decides which views are
        // captured.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131365520, 2);
        sViewsWithIds.put(2131363286, 3);
        sViewsWithIds.put(2131364668, 4);
        sViewsWithIds.put(2131364361, 5);
        sViewsWithIds.put(2131363261, 6);
        sViewsWithIds.put(2131362244, 7);
        sViewsWithIds.put(2131363525, 8);
        sViewsWithIds.put(2131363526, 9);
        sViewsWithIds.put(2131365570, 10);
        sViewsWithIds.put(2131362187, 11);
        sViewsWithIds.put(2131365037, 12);
    }

    public ResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve mapped slots. It has to grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order. For example,
        // slot 11 comes second as a FrameLayout, and slot 12 is the HCButton near the end.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (com.teltatro.views.widgets.RCRelativeLayout) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (com.zalsalix.ui.common.HCButton) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[10]
        );
        // baseContainer is a superclass field. Its tag is cleared before the binding is stored on
        // the root view.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the binding as stale, and requestRebind schedules the pass that
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means work is pending. This is true right after construction
            // because the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The variable is ignored whatever its id, and the call reports success.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing only resets the flag, because this layout has nothing bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
