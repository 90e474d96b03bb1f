/*
 * Wires an exercise list layout into QuestionListBinding's view fields using the data binding
 * library, with no variables to bind. Four views are found by ID into slots 1 to 4 of a five-slot
 * array, and the root RelativeLayout fills slot 0. The constructor then requests one rebind, which
 * only clears the dirty flag and sets nothing on the views.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.RCImageView;

public class ExerciseListBinding extends QuestionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The constructor casts slot 1 to NestedScrollView, slot 2 to TextView, slot 3 to
        // RCImageView and slot 4 to RecyclerView, so these numbers and those casts change
        // together.
        viewIdMap.put(2131364896, 1);
        viewIdMap.put(2131364577, 2);
        viewIdMap.put(2131363438, 3);
        viewIdMap.put(2131364820, 4);
    }

    public ExerciseListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is one more than the highest slot in viewIdMap, leaving room for the root at
        // 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ExerciseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order; slot 0, the
        // root, is the second argument.
        super(bindingComponent, root, 0
            , (RCImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (NestedScrollView) bindings[1]
            );
        // mainLayout is the root view taken from slot 0.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial -1 to the single bit 0x1 and schedules a rebind.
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
        boolean variableSet = true;
    return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, as there are no bound expressions.
            this.dirtyFlags = 0;
        }
    }
}
