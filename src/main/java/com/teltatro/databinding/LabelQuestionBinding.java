/*
 * Concrete binding for a question layout with a tone input, extending ToneInputLayoutBinding. It
 * finds its views by mapping a fixed table of view ids to slots in an array and passes those slots
 * to the superclass constructor. It binds no variables: dirtyFlags only records whether a rebind
 * is pending, executeBindings clears it, and invalidateAll sets it and asks for a rebind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LabelQuestionBinding extends ToneInputLayoutBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is reserved for the
     * root.
     */
    @Nullable
    private static final SparseIntArray viewIndices;
    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        includedLayouts = null;

        viewIndices = new SparseIntArray();
        viewIndices.put(2131362124, 1);
        viewIndices.put(2131364896, 2);
        viewIndices.put(2131364002, 3);
        viewIndices.put(2131365455, 4);
        viewIndices.put(2131363997, 5);
        viewIndices.put(2131363727, 6);
        viewIndices.put(2131361955, 7);
        viewIndices.put(2131364350, 8);
        viewIndices.put(2131363516, 9);
        viewIndices.put(2131365504, 10);
        viewIndices.put(2131363193, 11);
        viewIndices.put(2131363332, 12);
    }

    public LabelQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: the root at index 0 and the 12 ids of viewIndices at indices 1
        // to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIndices));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so a binding pass only clears the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Holding the lock makes the read consistent with writes from invalidateAll and
            // executeBindings on other threads.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind runs after the lock is released, so the scheduled pass can lock this
            // object again without nesting.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private LabelQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot's id; a changed layout with a different
        // view type throws ClassCastException here.
        super(bindingComponent, root, 0, (com.teltatro.views.widgets.PowerFlowLayout) bindings[7], (android.view.View) bindings[1], (com.teltatro.ui.tt.GradientLayout) bindings[11], (com.teltatro.views.widgets.LabelButton) bindings[12], (com.teltatro.views.InputViewInLabelQuestion) bindings[9], (android.widget.FrameLayout) bindings[6], (android.widget.LinearLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (com.teltatro.views.widgets.PowerFlowLayout) bindings[8], (androidx.core.widget.NestedScrollView) bindings[2], (android.widget.TextView) bindings[4], (com.teltatro.views.widgets.ToneInputView) bindings[10]);
        // Slot 0 is the root view itself, which is not passed to the superclass.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after all fields are assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing them.
        boolean variableSet = true;
        return variableSet;
    }

}
