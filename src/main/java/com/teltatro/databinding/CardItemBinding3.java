/*
 * Wires a card item layout into the TextView and RCRelativeLayout fields of
 * AccountListItemBinding, with no variables or observable fields to bind. Two views are found by
 * ID into a three-slot bindings array, with slot 0 holding the root ConstraintLayout, and
 * executeBindings only clears the dirty flag because there are no expressions to evaluate.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class CardItemBinding3 extends AccountListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout container;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 1 becomes the
        // RCRelativeLayout and slot 2 the TextView.
        viewIdMap.put(2131362724, 1);
        viewIdMap.put(2131361903, 2);
    }

    public CardItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover the root at index 0 plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private CardItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RCRelativeLayout) bindings[1]
            );
        // The root is kept here because the superclass takes only the two mapped views.
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at -1, so a binding counts as pending even before this first
                // call; after it, only bit 0x1 is set.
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
        // With a local field count of 0 nothing is observed, so no change is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings returns false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
