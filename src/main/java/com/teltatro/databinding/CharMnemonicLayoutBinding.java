/*
 * Builds the CharMnemonicBinding for a layout whose root is an RCRelativeLayout with two tagged
 * children: a CharMnemonicView and an AppCompatImageButton. The public constructor gets
 * mapBindings to fill a three-slot array from the root and the id table. The private constructor
 * then casts the slots, registers the binding on the root and marks it dirty. The binding has no
 * variables or observed fields, so a binding pass only clears mDirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public class CharMnemonicLayoutBinding extends CharMnemonicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        // Each number is the view's slot in the bindings array, and slot 0 holds the root, so
        // tt_char_view lands in slot 1 and tt_mnemonic_chat_btn in slot 2.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tt_char_view, 1);
        viewIds.put(R.id.tt_mnemonic_chat_btn, 2);
    }
    // dirty flags; all bits set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RCRelativeLayout rootLayout;

    public CharMnemonicLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private CharMnemonicLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, and the two child views go in the
        // superclass's parameter order: slot 2 (the button) first, then slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.teltatro.views.charlesson.CharMnemonicView) bindings[1]
            );

        this.rootLayout = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flags is the whole pass and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single set bit is enough to count as pending; requestRebind schedules the pass
            // that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

}
