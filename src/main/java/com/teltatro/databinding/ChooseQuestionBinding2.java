/*
 * Binds a question layout's views to ChooseQuestionBinding without any data variables. The
 * constructor has mapBindings fill a seven-slot array from the id table, casts the slots to view
 * types for the parent, clears the root's tag and schedules a first bind. After that, one dirty
 * flag is guarded by the object's monitor: invalidateAll sets it and executeBindings clears it,
 * which is all a bind does here.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ChooseQuestionBinding2 extends ChooseQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.show_toggle_container, 3);
        sViewsWithIds.put(R.id.option_item_1, 4);
        sViewsWithIds.put(R.id.option_item_2, 5);
        sViewsWithIds.put(R.id.global_tip_view, 6);
    }

    public ChooseQuestionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChooseQuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's constructor order, not slot order. For example,
        // option_item_1 is slot 4 and option_item_2 is slot 5, and both are cast to ChooseCard, so
        // a change to the id table means changing these indexes too.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (com.teltatro.lesson.question.choose.base.view.ChooseCard) bindings[4]
            , (com.teltatro.lesson.question.choose.base.view.ChooseCard) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.teltatro.views.charlesson.HanziViewFor3035and3036) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's layout tag once the views are mapped; setRootTag then lets the binding
        // be found again from the root view.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with bit 0 alone. When the constructor calls this, it
                // overwrites the all-ones starting value, and requestRebind then schedules
                // executeBindings.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
