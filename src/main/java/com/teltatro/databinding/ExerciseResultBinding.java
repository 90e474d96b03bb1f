/*
 * Binds a layout with no data variables to the ExerciseCardBinding2 view fields. The public
 * constructor has mapBindings walk the inflated tree into a 20-slot array, with the root in slot 0
 * and the static table's ids in slots 1 to 19. The private constructor then casts each slot into a
 * superclass parameter. It then tags the root with this binding and calls invalidateAll, and
 * executeBindings only resets the dirty flag to 0.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExerciseResultBinding extends ExerciseCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131365520, 2);
        sViewsWithIds.put(2131363286, 3);
        sViewsWithIds.put(2131364668, 4);
        sViewsWithIds.put(2131364361, 5);
        sViewsWithIds.put(2131363261, 6);
        sViewsWithIds.put(2131362244, 7);
        sViewsWithIds.put(2131362256, 8);
        sViewsWithIds.put(2131363246, 9);
        sViewsWithIds.put(2131362301, 10);
        sViewsWithIds.put(2131362302, 11);
        sViewsWithIds.put(2131362303, 12);
        sViewsWithIds.put(2131362304, 13);
        sViewsWithIds.put(2131362467, 14);
        sViewsWithIds.put(2131362970, 15);
        sViewsWithIds.put(2131362971, 16);
        sViewsWithIds.put(2131365570, 17);
        sViewsWithIds.put(2131363791, 18);
        sViewsWithIds.put(2131364080, 19);
    }

    public ExerciseResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is one more than the highest index in sViewsWithIds, 19, so an id added with
        // index 20 would need this count raised to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ExerciseResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the 20 slots goes to exactly one superclass parameter, in the superclass's
        // parameter order rather than index order; a view whose class differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.teltatro.views.widgets.ExplodeView) bindings[15]
            , (com.teltatro.views.widgets.ExplodeView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the plain tag that mapBindings used on this container; setRootTag then keeps the
        // binding on the root under a separate key.
        baseContainer.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is requested. Java assigns
        // the all-ones initial value of mDirtyFlags right after the super call returns, and this
        // call replaces it with 1.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variableId is reported as set and the value is dropped.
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
