/*
 * Binds an inflated layout to the view fields declared by WordCardBinding7, with no data variables
 * or expressions. The public constructor lets mapBindings walk the view tree and fill a 22-slot
 * array, using sViewsWithIds to place each id-bearing view; the private constructor then casts
 * those slots into the superclass fields. A single dirty flag records whether a rebind is pending:
 * construction and invalidateAll set it and request a rebind, and executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CharacterPanelBinding extends WordCardBinding7 {

    /**
     * Always null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array; slots 1 to 21 come from this table
        // and slot 0 holds the root. A changed slot index must be matched by the cast that reads
        // it in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131365455, 1);
        sViewsWithIds.put(2131365901, 2);
        sViewsWithIds.put(2131365913, 3);
        sViewsWithIds.put(2131361962, 4);
        sViewsWithIds.put(2131365375, 5);
        sViewsWithIds.put(2131362264, 6);
        sViewsWithIds.put(2131365126, 7);
        sViewsWithIds.put(2131362504, 8);
        sViewsWithIds.put(2131362724, 9);
        sViewsWithIds.put(2131361984, 10);
        sViewsWithIds.put(2131363492, 11);
        sViewsWithIds.put(2131364361, 12);
        sViewsWithIds.put(2131365570, 13);
        sViewsWithIds.put(2131364021, 14);
        sViewsWithIds.put(2131362543, 15);
        sViewsWithIds.put(2131362275, 16);
        sViewsWithIds.put(2131362397, 17);
        sViewsWithIds.put(2131362281, 18);
        sViewsWithIds.put(2131362282, 19);
        sViewsWithIds.put(2131363488, 20);
        sViewsWithIds.put(2131364025, 21);
    }
    /**
     * Starts at -1 so the binding counts as pending even before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public CharacterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is one more than the highest slot index (21), since slot 0 is the root; a
        // smaller size would not fit index 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, sViewsWithIds));
    }
    private CharacterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Each cast must line up with the superclass
        // parameter order, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (com.teltatro.views.widgets.CharacterView) bindings[17]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (com.teltatro.views.widgets.RCImageView) bindings[14]
            , (com.teltatro.kotlin.widget.MasteryCornerLabel) bindings[21]
            , (com.zalsalix.ui.WgrTextView) bindings[12]
            , (android.widget.ImageButton) bindings[7]
            , (com.zalsalix.ui.WgrTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tag that the mapping step has already used, then setRootTag tags the root so
        // the binding can be found from it.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method that touches mDirtyFlags takes this object's lock, so a flag set on one
        // thread is seen by executeBindings on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the method returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only marks the binding clean, so
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
