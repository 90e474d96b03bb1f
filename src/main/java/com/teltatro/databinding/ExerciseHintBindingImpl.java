/*
 * Builds the binding for a pick-question layout: mapBindings collects 9 views from the tree in one
 * pass, and the private constructor passes them to PickQuestionBinding in its parameter order. The
 * dirtyFlags field is shared under the instance lock. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings only clears it, because no variables are bound.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExerciseHintBindingImpl extends PickQuestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root view and the eight ids fill slots 1 to 8, which is why the array
        // size passed to mapBindings is 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131364577, 2);
        sViewsWithIds.put(2131365131, 3);
        sViewsWithIds.put(2131365369, 4);
        sViewsWithIds.put(2131365132, 5);
        sViewsWithIds.put(2131365126, 6);
        sViewsWithIds.put(2131361955, 7);
        sViewsWithIds.put(2131364350, 8);
    }

    public ExerciseHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the array before the super call so that the private constructor can index it once
        // per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ExerciseHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must follow the PickQuestionBinding parameters. Slots 7, 8 and 4 are all
        // PowerFlowLayout views, so swapping them still compiles but puts the wrong view into a
        // field.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[7]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[4]
            );
        // Clears the container's tag, records the binding on the root view, and then forces the
        // first rebind.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone represents the whole layout.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no value.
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
            // Clearing the flags is all a rebind does here, which ends the pending state.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
