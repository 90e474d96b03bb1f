/*
 * Binds a layout whose root is a ConstraintLayout and which has no layout variables. The public
 * constructor has mapBindings gather the root and four child views into a five-slot array. The
 * private constructor casts those slots into the fields of ScoreHeaderBinding. The dirty-flag
 * methods then only record that a rebind is pending and clear it again.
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

import com.teltatro.newgame.view.CountingView;
import com.zalsalix.ui.ExpView;

public class ExpCountingBinding extends ScoreHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEW_ID_TO_INDEX;
    static {
        // Slot 0 of the array from mapBindings is kept for the root, so these four ids fill slots
        // 1 to 4 and the array has length 5.
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(2131363345, 1);
        VIEW_ID_TO_INDEX.put(2131365455, 2);
        VIEW_ID_TO_INDEX.put(2131365266, 3);
        VIEW_ID_TO_INDEX.put(2131362945, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ExpCountingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_TO_INDEX));
    }
    private ExpCountingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order the superclass constructor takes them, not slot order: slot 4 to
        // the ExpView, 1 to the CountingView, then 3 and 2 to the TextViews. The 0 means no
        // observable local fields.
        super(bindingComponent, root, 0
            , (ExpView) bindings[4]
            , (CountingView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag stores this binding on root, so the view
        // can lead back to its binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it marks a full rebind before requestRebind
                // schedules one.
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
            // There are no expressions to evaluate, so executing only clears the flags, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
