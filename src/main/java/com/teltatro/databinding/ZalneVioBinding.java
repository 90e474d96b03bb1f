/*
 * Wires a tone keyboard layout into ToneKeyboardBinding's view fields using the data binding
 * library, with nothing to bind. Six views are found by ID into slots 1 to 6 of a seven-slot
 * array, and the root ToolTipRelativeLayout fills slot 0 as toolTipContainer. The constructor
 * schedules one rebind, which only clears the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.zalnevio.view.PinyinView;
import com.teltatro.zalnevio.view.ToneKeyboardView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class ZalneVioBinding extends ToneKeyboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots must match the constructor casts: 1 TextView, 2 PinyinView, 3 and 4 CustomButton,
        // 5 LinearLayout, 6 ToneKeyboardView.
        viewIdMap.put(2131365455, 1);
        viewIdMap.put(2131364361, 2);
        viewIdMap.put(2131364375, 3);
        viewIdMap.put(2131365083, 4);
        viewIdMap.put(2131363698, 5);
        viewIdMap.put(2131363694, 6);
    }

    public ZalneVioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots hold the root at index 0 and the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ZalneVioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are both CustomButton, so their order here alone decides which superclass
        // field each button fills.
        super(bindingComponent, root, 0
            , (ToolTipRelativeLayout) bindings[0]
            , (ToneKeyboardView) bindings[6]
            , (LinearLayout) bindings[5]
            , (PinyinView) bindings[2]
            , (CustomButton) bindings[3]
            , (CustomButton) bindings[4]
            , (TextView) bindings[1]
            );
        // toolTipContainer is the root view from slot 0.
        this.toolTipContainer.setTag(null);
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
        // No observable fields are registered, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}
