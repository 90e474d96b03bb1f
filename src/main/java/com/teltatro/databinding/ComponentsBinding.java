/*
 * Gathers nine views of one layout through mapBindings and passes them to the
 * LessonContentBinding3 constructor. It declares no variables and observes no fields, so rebinding
 * only moves a dirty flag from 1 back to 0. Construction runs in a fixed order: map the views,
 * cast them into the superclass, clear the baseContainer tag, tag the root, and request a first
 * rebind.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComponentsBinding extends LessonContentBinding3 {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    /**
     * -1 leaves every bit set until the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Eight ids go to slots 1 to 8; slot 0 is not in the map, so mapBindings is asked for 9
        // slots and slot 0 is passed first to the superclass as a ToolTipRelativeLayout.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131364896, 1);
        viewIdMap.put(2131363997, 2);
        viewIdMap.put(2131365455, 3);
        viewIdMap.put(2131363261, 4);
        viewIdMap.put(2131365126, 5);
        viewIdMap.put(2131362544, 6);
        viewIdMap.put(2131364820, 7);
        viewIdMap.put(2131363168, 8);
    }

    public ComponentsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 9 must cover the highest index used below, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private ComponentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 0, 6, 8, 4, 2, 7, 1, 5, 3, following its
        // parameter list. Putting a slot in the wrong place throws ClassCastException where the
        // types differ, or silently swaps the two TextViews at slots 4 and 3.
        super(bindingComponent, root, 0
                , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
                , (com.teltatro.lesson.view.ComponentsView) bindings[6]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // Runs after super has filled baseContainer, and before setRootTag tags the root with this
        // binding.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1, so a fresh binding always
            // reports pending work.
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
        // Always false, because the superclass was given zero local fields and there is nothing to
        // observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect; no view values are assigned here.
            dirtyFlags = 0;
        }
    }
}
