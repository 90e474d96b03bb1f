/*
 * Builds the binding for a question page layout: the public constructor walks the inflated view
 * tree once through mapBindings, collecting 16 views into an array, and passes them to the
 * QuestionPageBinding constructor as typed references. After construction, invalidateAll,
 * hasPendingBindings and executeBindings share the dirtyFlags field and guard it with the instance
 * lock. No variables or observed fields are bound, so a rebind does nothing but clear that flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExerciseFeedbackBindingImpl extends QuestionPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids take slots 1 to 15, and mapBindings is asked for an array of size 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131363997, 2);
        sViewsWithIds.put(2131365455, 3);
        sViewsWithIds.put(2131364361, 4);
        sViewsWithIds.put(2131365367, 5);
        sViewsWithIds.put(2131363261, 6);
        sViewsWithIds.put(2131361957, 7);
        sViewsWithIds.put(2131365126, 8);
        sViewsWithIds.put(2131365570, 9);
        sViewsWithIds.put(2131365151, 10);
        sViewsWithIds.put(2131361958, 11);
        sViewsWithIds.put(2131361954, 12);
        sViewsWithIds.put(2131365182, 13);
        sViewsWithIds.put(2131364350, 14);
        sViewsWithIds.put(2131363168, 15);
    }

    public ExerciseFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has to exist before super is called, and only an argument expression can run
        // that early. So it is built here and handed to the private constructor, which can then
        // index it once per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ExerciseFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot, and the order must match the QuestionPageBinding parameter
        // order. Swapping two slot numbers here puts the wrong view into a field, or throws
        // ClassCastException when the types differ. Slot 0 is the root itself.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag on the root container, records this binding on the root view, and then
        // marks everything dirty so that the first rebind is scheduled.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is in use, so setting it alone marks the whole layout as stale before
                // requestRebind schedules executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending. Holding the lock keeps this read
            // consistent with the writes in invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flags is the entire rebind, and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
