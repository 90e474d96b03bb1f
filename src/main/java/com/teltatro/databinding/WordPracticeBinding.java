/*
 * Connects a question layout rooted at a ToolTipRelativeLayout to the twelve view fields of
 * QuestionBinding4. mapBindings fills a twelve-slot array, with the root in slot 0 and the eleven
 * ids from sViewsWithIds in slots 1 to 11. The private constructor casts each slot into the
 * superclass constructor's parameter order. No variables are declared, so a single dirty bit only
 * marks that a rebind is pending until executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WordPracticeBinding extends QuestionBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363997, 1);
        sViewsWithIds.put(2131364577, 2);
        sViewsWithIds.put(2131365126, 3);
        sViewsWithIds.put(2131365208, 4);
        sViewsWithIds.put(2131363078, 5);
        sViewsWithIds.put(2131365455, 6);
        sViewsWithIds.put(2131364746, 7);
        sViewsWithIds.put(2131364749, 8);
        sViewsWithIds.put(2131365945, 9);
        sViewsWithIds.put(2131365946, 10);
        sViewsWithIds.put(2131361993, 11);
    }

    public WordPracticeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the root plus the eleven registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WordPracticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed second and becomes baseContainer; every slot appears exactly
        // once.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.teltatro.views.widgets.CustomButton) bindings[3]
            , (com.teltatro.views.widgets.WordLayout) bindings[4]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // baseContainer is the root, so its tag is cleared before setRootTag attaches this
        // binding.
        this.baseContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true right after
        // construction.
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
        boolean variableSet = true;
            // Any variable id is accepted and reported as set, and the value is dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only resets the flags, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
