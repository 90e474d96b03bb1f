/*
 * Connects a layout rooted in an RCRelativeLayout to the views declared by SettingsLayoutBinding,
 * and it binds no data variables. Nine view ids are assigned to slots 1–9 of the array that
 * mapBindings fills, and slot 0 is the root. The private constructor casts each slot to its widget
 * type in the superclass's parameter order and keeps the root locally. A dirty flag guarded by the
 * instance lock records whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CharLessonGameModeBinding extends SettingsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No layouts are included, so every view comes from the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365013, 1);
        sViewsWithIds.put(2131365010, 2);
        sViewsWithIds.put(2131364960, 3);
        sViewsWithIds.put(2131364959, 4);
        sViewsWithIds.put(2131362676, 5);
        sViewsWithIds.put(2131362678, 6);
        sViewsWithIds.put(2131362517, 7);
        sViewsWithIds.put(2131362519, 8);
        sViewsWithIds.put(2131362888, 9);
    }
    // views
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout mboundView0;

    public CharLessonGameModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root plus slots 1 through 9. Adding an id to the table at slot 10
        // would need this to become 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CharLessonGameModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is fixed by the superclass constructor. For example, slots 5 and 6 both
        // become CharLessonGameModeView arguments, in that order, so swapping them swaps the
        // fields they fill.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.teltatro.charlesson.view.CharLessonGameModeView) bindings[5]
                , (com.teltatro.charlesson.view.CharLessonGameModeView) bindings[6]
                , (com.zalsalix.ui.common.ExclamationView) bindings[9]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
        );
        this.mboundView0 = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
        // Clears the tag on the root view, which is kept in this class's own field.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit is enough to make hasPendingBindings true. requestRebind then
                // arranges for executeBindings to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored, and the call still returns true.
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
            // No values are bound, so the work consists only of resetting the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
