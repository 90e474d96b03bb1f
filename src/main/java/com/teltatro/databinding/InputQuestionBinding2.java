/*
 * Gives InputQuestionBinding its views for a layout that has no bound variables or expressions.
 * The public constructor walks the root's view tree once with mapBindings into an 11-slot array,
 * and the private constructor passes those views by position to the superclass. After that the
 * only state is a dirty flag read and written under this instance's lock: invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class InputQuestionBinding2 extends InputQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it is
        // filled from the root's own binding tag, so ten ids plus the root make the 11 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skill_content_view, 1);
        sViewsWithIds.put(R.id.select_split_buttons, 2);
        sViewsWithIds.put(R.id.instruction_text, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.imgview, 5);
        sViewsWithIds.put(R.id.btn_nomatch_letterby, 6);
        sViewsWithIds.put(R.id.split_title_layout, 7);
        sViewsWithIds.put(R.id.split_title, 8);
        sViewsWithIds.put(R.id.inputlabels, 9);
        sViewsWithIds.put(R.id.tip_container, 10);
    }

    public InputQuestionBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private InputQuestionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot given to that id above, and the casts must follow the
        // superclass constructor's parameter order. For example, bindings[6] is the
        // btn_nomatch_letterby view cast to PowerFlowLayout, so changing that view's type in the
        // layout fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.teltatro.views.InputViewInLabelQuestion) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings read from the root view. setRootTag then stores this
        // binding on the root, and invalidateAll queues the first bind pass, which only resets the
        // flag.
        this.toolTipLayout.setTag(null);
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
    // dirty flag
    private long mDirtyFlags = -1L;
}
