/*
 * Wires a word detail layout into MnemonicQuestionBinding's view fields using the data binding
 * library, with no variables or observable fields. Eleven views are found by ID into slots 1 to 11
 * of a twelve-slot array, and the root FrameLayout fills slot 0 as baseContainer. The constructor
 * schedules one rebind, and each binding pass only clears the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;

public class WordDetailBinding6 extends MnemonicQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots must match the constructor casts, for example slot 1 to NestedScrollView, slot 2
        // to ImageView and slot 11 to HCButton.
        viewIdMap.put(2131364896, 1);
        viewIdMap.put(2131363286, 2);
        viewIdMap.put(2131364361, 3);
        viewIdMap.put(2131363261, 4);
        viewIdMap.put(2131362244, 5);
        viewIdMap.put(2131365570, 6);
        viewIdMap.put(2131364080, 7);
        viewIdMap.put(2131363246, 8);
        viewIdMap.put(2131362187, 9);
        viewIdMap.put(2131362435, 10);
        viewIdMap.put(2131365037, 11);
    }

    public WordDetailBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at index 0 and the eleven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private WordDetailBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slot 0 first, then slot 9, slot 5 and so
        // on, so reordering either side breaks the wiring.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[9]
            , (ImageButton) bindings[5]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[8]
            , (WgrTextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (NestedScrollView) bindings[1]
            , (HCButton) bindings[11]
            , (TextView) bindings[6]
            );
        // baseContainer is the root view from slot 0.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial -1 to bit 0x1 and schedules a rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // with.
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
        // With no observable fields registered, every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
