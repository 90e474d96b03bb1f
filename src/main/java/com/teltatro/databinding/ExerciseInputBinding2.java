/*
 * Connects a dialog layout to the views that SentenceRateDialogBinding declares, and it binds no
 * data variables. Ten ids are assigned to slots 1–10 of the array that mapBindings fills. Slot 0,
 * the root FrameLayout, goes to the superclass as its first view instead of a field of this class.
 * A dirty flag, read and written under the instance lock, tracks whether executeBindings still
 * needs to run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExerciseInputBinding2 extends SentenceRateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings looks up views only by the ids in the table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364617, 1);
        sViewsWithIds.put(2131364596, 2);
        sViewsWithIds.put(2131364602, 3);
        sViewsWithIds.put(2131363371, 4);
        sViewsWithIds.put(2131364896, 5);
        sViewsWithIds.put(2131364990, 6);
        sViewsWithIds.put(2131365000, 7);
        sViewsWithIds.put(2131363514, 8);
        sViewsWithIds.put(2131365386, 9);
        sViewsWithIds.put(2131364475, 10);
    }

    public ExerciseInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 and ten mapped views at 1–10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ExerciseInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The position of each argument must match the superclass constructor. For example, slot 8
        // must be the EditText and slot 10 the HCProgressBar, or the cast here fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
                , (android.widget.EditText) bindings[8]
                , (com.teltatro.views.widgets.HCProgressBar) bindings[10]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ScrollView) bindings[5]
                , (com.teltatro.views.widgets.PowerFlowLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
        );
        // dialogContainer is a superclass field. Its tag is cleared before this binding is stored
        // on the root.
        this.dialogContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit, and requestRebind then queues a pass of
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit is set, and that includes the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and discarded, and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that executing does, because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
