/*
 * Hands the five id-mapped child views of one layout, plus its FrameLayout root, to the
 * PromptDialogBinding constructor. With no variables and no observed fields, rebinding here only
 * sets and clears a dirty flag. The public constructor gathers the views through mapBindings, the
 * private one casts them into place and then requests a first rebind.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonBarBinding3 extends PromptDialogBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Maps view ids to slots 1 to 5 of the array mapBindings fills; slot 0 is not in the map
        // and is read as rootLayout, which is why the public constructor asks for 6 slots.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131365455, 1);
        viewIdMap.put(2131364052, 2);
        viewIdMap.put(2131363169, 3);
        viewIdMap.put(2131364212, 4);
        viewIdMap.put(2131362479, 5);
    }

    public ButtonBarBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private ButtonBarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 5, 3, 2, 4, 1 to match the superclass parameter list,
        // not the map. Reordering would either fail a cast or silently swap two views of the same
        // type, such as the two HCButtons.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (com.zalsalix.ui.common.HCButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.zalsalix.ui.common.HCButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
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
            // True for the initial -1 as well as for 1; only executeBindings brings the flag back
            // to 0.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no expressions to evaluate, no view is written to.
            dirtyFlags = 0;
        }
    }
}
