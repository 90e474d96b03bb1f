/*
 * Concrete data binding for a layout that looks up its views once at construction and hands them
 * to CharacterWritingBinding. It binds no variables and observes no fields. The public constructor
 * has mapBindings fill a 15-slot array, with the root in slot 0 and each view id in viewIdMap at
 * its mapped slot. The private constructor then casts each slot to its view type. A single
 * dirtyFlags word, guarded by the instance lock, tracks whether a rebind is pending: it starts as
 * -1, invalidateAll sets it to 1 and schedules a rebind, and executeBindings clears it to 0.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.charlesson.MutipleCharacterWritingView;
import com.teltatro.views.charlesson.WordWritingIndicatorView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class CharacterWritingBinding2 extends CharacterWritingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot in the array from mapBindings; the 14 entries fill slots 1 to 14
     * and slot 0 is the root, which is why 15 slots are requested.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363997, 1);
        viewIdMap.put(2131365455, 2);
        viewIdMap.put(2131365927, 3);
        viewIdMap.put(2131363492, 4);
        viewIdMap.put(2131364361, 5);
        viewIdMap.put(2131365570, 6);
        viewIdMap.put(2131365888, 7);
        viewIdMap.put(2131363353, 8);
        viewIdMap.put(2131362976, 9);
        viewIdMap.put(2131363799, 10);
        viewIdMap.put(2131364178, 11);
        viewIdMap.put(2131362244, 12);
        viewIdMap.put(2131362422, 13);
        viewIdMap.put(2131363168, 14);
    }
    
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public CharacterWritingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // Takes the same lock that hasPendingBindings and invalidateAll use, so a flag set by
        // invalidateAll on another thread is not lost; there are no expressions to evaluate, only
        // the flag to clear.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    private CharacterWritingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow viewIdMap, not the parameter order: for example bindings[12] is the
        // view whose id maps to 12 and is cast to ImageButton, and a view of another class in that
        // slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ToolTipRelativeLayout) bindings[0]
            , (ImageButton) bindings[12]
            , (MutipleCharacterWritingView) bindings[13]
            , (CustomButton) bindings[9]
            , (RelativeLayout) bindings[14]
            , (CustomButton) bindings[8]
            , (LinearLayout) bindings[4]
            , (CustomButton) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (CustomButton) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (CustomButton) bindings[7]
            , (WordWritingIndicatorView) bindings[3]
            );
        // Clears the binding tag on the root container before setRootTag links this binding to the
        // root view and invalidateAll schedules the first pass.
        this.baseContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
