/*
 * Binds a profile-form layout to the fifteen views passed up to TypingInputBinding2, including the
 * root ConstraintLayout from slot 0. The public constructor has mapBindings collect the tree into
 * a 15-slot array using the id table. The private constructor casts each slot to its widget type
 * in the order the superclass expects. No variables or observables are bound, so executeBindings
 * only clears the dirty flags that invalidateAll sets.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToneInputView;
import com.zalsalix.ui.common.HCButton;

public class ProfileFormBinding extends TypingInputBinding2  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 14 with no gaps, and slot 0 holds the root that mapBindings finds by
        // its tag.
        sViewsWithIds.put(2131363340, 1);
        sViewsWithIds.put(2131363289, 2);
        sViewsWithIds.put(2131364367, 3);
        sViewsWithIds.put(2131362583, 4);
        sViewsWithIds.put(2131364889, 5);
        sViewsWithIds.put(2131365711, 6);
        sViewsWithIds.put(2131362357, 7);
        sViewsWithIds.put(2131365494, 8);
        sViewsWithIds.put(2131365508, 9);
        sViewsWithIds.put(2131362190, 10);
        sViewsWithIds.put(2131363353, 11);
        sViewsWithIds.put(2131363696, 12);
        sViewsWithIds.put(2131361886, 13);
        sViewsWithIds.put(2131365504, 14);
    }

    // status bit flags
    private long mDirtyFlags = -1;

    public ProfileFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 15 equals the largest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags to 0 makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A new instance starts at -1, so it reports pending work until its first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock, and requestRebind runs only after the lock
                // is released.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ProfileFormBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Slots are passed in the superclass parameter order rather than index order, with slot 0
        // as the ninth argument. A slot whose view type differs from its cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0,
                (HCButton) bindings[13],
                (Barrier) bindings[10],
                (ImageView) bindings[7],
                (NestedScrollView) bindings[4],
                (HeaderBar) bindings[2],
                (EditText) bindings[1],
                (CustomButton) bindings[11],
                (CustomButton) bindings[12],
                (ConstraintLayout) bindings[0],
                (ImageButton) bindings[3],
                (ConstraintLayout) bindings[5],
                (LinearLayout) bindings[8],
                (ToneInputView) bindings[14],
                (Switch) bindings[9],
                (FrameLayout) bindings[6]
        );
        // Clears the tag on the superclass field main before setRootTag links the root view to
        // this binding.
        this.main.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Returns true for any id and drops the value.
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change notification never requests a rebind.
        return false;
    }

}
