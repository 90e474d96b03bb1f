/*
 * Connects a question layout to QuestionLayoutBinding6 without any data variables. The static
 * table maps ten view ids to slots 1 to 10 of an eleven-entry array. The public constructor has
 * mapBindings fill that array from the root, and the private constructor casts each slot and
 * passes it to the parent. A single dirty flag stands for pending work: invalidateAll sets it and
 * executeBindings clears it without changing any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ReadingContentBinding extends QuestionLayoutBinding6  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which is why mapBindings is asked for eleven entries. An id that is
        // not found in the layout leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainQuestionContainer, 1);
        sViewsWithIds.put(R.id.checkBtn, 2);
        sViewsWithIds.put(R.id.playPronounceBottom, 3);
        sViewsWithIds.put(R.id.analyzeBtn, 4);
        sViewsWithIds.put(R.id.splitHelpBtn, 5);
        sViewsWithIds.put(R.id.playPronounce, 6);
        sViewsWithIds.put(R.id.hintTokens, 7);
        sViewsWithIds.put(R.id.phoneticLayout, 8);
        sViewsWithIds.put(R.id.rv, 9);
        sViewsWithIds.put(R.id.translateLayout, 10);
    }

    public ReadingContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent constructor expects at that position, and a
     * mismatch throws ClassCastException. The order follows the parent's parameters, so slots are
     * not passed in numeric order.
     */
    private ReadingContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.views.widgets.CustomButton) bindings[5]
            , (com.teltatro.views.widgets.WordLayout) bindings[6]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // Clears the root container's tag after mapBindings has read it. setRootTag then stores
        // this binding on the root.
        this.baseContainer.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as pending.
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
        // There are no variables, so any id gets true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to run. Resetting the flag makes hasPendingBindings false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
