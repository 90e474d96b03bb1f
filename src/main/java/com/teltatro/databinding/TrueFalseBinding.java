/*
 * Binds a layout of eleven views, among them three CustomButtons, a flow layout and a
 * TrueFalseOptionView. It collects them into an array and passes each slot, cast to its expected
 * type, to the superclass. It keeps only a dirty flag: construction sets it and executeBindings
 * clears it. With no variables or observed fields, a rebind does nothing else.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class TrueFalseBinding extends QuestionLayoutBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists ten ids for slots 1 to 10; question_title goes to slot 2, and slot 0 is not listed
        // here yet is cast to ToolTipRelativeLayout below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362583, 1);
        sViewsWithIds.put(R.id.question_title, 2);
        sViewsWithIds.put(2131362001, 3);
        sViewsWithIds.put(2131365126, 4);
        sViewsWithIds.put(2131365088, 5);
        sViewsWithIds.put(2131365387, 6);
        sViewsWithIds.put(2131363675, 7);
        sViewsWithIds.put(2131364561, 8);
        sViewsWithIds.put(2131363197, 9);
        sViewsWithIds.put(2131365604, 10);
    }

    public TrueFalseBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TrueFalseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 3 comes first as a LinearLayout,
        // and the three buttons arrive as slots 5, 4 and 6.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.ui.tt.GradientLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.teltatro.views.widgets.CustomButton) bindings[5]
            , (com.teltatro.views.widgets.CustomButton) bindings[4]
            , (com.teltatro.views.widgets.CustomButton) bindings[6]
            , (com.teltatro.lesson.view.TrueFalseOptionView) bindings[10]
            );
        this.baseContainer.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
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
        // Reports success for any variable id without storing anything.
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
