/*
 * Binds a layout whose root is a ConstraintLayout with fourteen id-bearing views and no variables.
 * The constructor has mapBindings fill a fifteen-slot array, with slot 0 for the root and slots 1
 * to 14 from the id table, and passes the slots to the FastListenLayoutBinding constructor.
 * Rebinding only tracks one dirty word: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.charlesson.view.FastListenSpeaker;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HeaderBar;

public class ListenPracticeBinding extends FastListenLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    // View ids mapped to their index in the bindings array
    static {
        // Each id maps to its view's slot in the bindings array, and every slot must stay below
        // the 15 passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362324, 1);
        viewsWithIds.put(2131365393, 2);
        viewsWithIds.put(2131365375, 3);
        viewsWithIds.put(2131364361, 4);
        viewsWithIds.put(2131365570, 5);
        viewsWithIds.put(2131362345, 6);
        viewsWithIds.put(2131365126, 7);
        viewsWithIds.put(2131365136, 8);
        viewsWithIds.put(2131363799, 9);
        viewsWithIds.put(2131365208, 10);
        viewsWithIds.put(2131362595, 11);
        viewsWithIds.put(2131364399, 12);
        viewsWithIds.put(2131364183, 13);
        viewsWithIds.put(2131363294, 14);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ListenPracticeBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // 15 is one slot for the root plus the fourteen ids in the table, so adding an id means
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private ListenPracticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example,
        // bindings[6] is the second view passed. A view absent from the layout leaves its slot
        // null, and that null is passed on.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (Guideline) bindings[6]
            , (Button) bindings[11]
            , (HeaderBar) bindings[14]
            , (CustomButton) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (CustomButton) bindings[13]
            , (TextView) bindings[4]
            , (Button) bindings[12]
            , (FastListenSpeaker) bindings[7]
            , (View) bindings[8]
            , (View) bindings[10]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            );
        // mainLayout is a superclass field. Its tag is cleared after mapping, and setRootTag then
        // records this binding on the root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist, so every id is reported as set and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
}
