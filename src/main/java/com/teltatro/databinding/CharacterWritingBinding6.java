/*
 * Connects a layout to CharacterWritingBinding4 without any data variables. The static table maps
 * eight view ids to slots in a nine-entry array. The public constructor has mapBindings fill that
 * array from the inflated root, and the private constructor passes each slot, cast, to the parent.
 * A single dirty flag tracks rebinding: invalidateAll sets it and executeBindings clears it
 * without updating any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CharacterWritingBinding6 extends CharacterWritingBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Numbers here are indexes into the bindings array. Slot 0 holds the root, so the ids use
        // 1 to 8 and mapBindings is asked for nine entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneticLayout, 1);
        sViewsWithIds.put(R.id.characterInfo, 2);
        sViewsWithIds.put(R.id.characterText, 3);
        sViewsWithIds.put(R.id.characterWritingView, 4);
        sViewsWithIds.put(R.id.char_speaker, 5);
        sViewsWithIds.put(R.id.splitHelpBtn, 6);
        sViewsWithIds.put(R.id.characterPinyin, 7);
        sViewsWithIds.put(R.id.char_eraser, 8);
    }

    public CharacterWritingBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type found at that slot, or construction fails with
     * ClassCastException. Arguments follow the parent constructor's parameter order, not the slot
     * numbers.
     */
    private CharacterWritingBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.teltatro.views.charlesson.CharacterWritingView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag that mapBindings read on the root container, then setRootTag stores this
        // binding on the root so later lookups find it.
        this.baseContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set; any nonzero value counts as pending.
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
        // The layout has no variables, so every id is answered with true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate. Clearing the flag is the only effect, which makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
