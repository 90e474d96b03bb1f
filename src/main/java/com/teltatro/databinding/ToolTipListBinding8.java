/*
 * Binds the tooltip list layout, which has no variables or expressions. Twelve views are resolved
 * in one tree walk and passed to the QuestionBinding8 superclass, with the root in slot 0 becoming
 * baseContainer. After that the only moving part is a dirty-flag word: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public class ToolTipListBinding8 extends QuestionBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 11 by view id and leaves 0 for the root, giving twelve in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_container, 1);
        sViewsWithIds.put(R.id.answer_bar, 2);
        sViewsWithIds.put(R.id.hint_panel, 3);
        sViewsWithIds.put(R.id.comment_text, 4);
        sViewsWithIds.put(R.id.bar_check, 5);
        sViewsWithIds.put(R.id.collapse_panel, 6);
        sViewsWithIds.put(R.id.statement_panel, 7);
        sViewsWithIds.put(R.id.statement_input, 8);
        sViewsWithIds.put(R.id.audio_input, 9);
        sViewsWithIds.put(R.id.label_answer_panel, 10);
        sViewsWithIds.put(R.id.result_panel, 11);
    }

    public ToolTipListBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 passed here must be one more than the highest slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolTipListBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in superclass parameter order, not slot order: the HCButton is bindings[9]
        // (R.id.audio_input) and the RecyclerView is bindings[5] (R.id.bar_check). The two
        // CustomButton and two RelativeLayout arguments would still cast if swapped, so their
        // indices need care.
        super(bindingComponent, root, 0
            , (ToolTipRelativeLayout) bindings[0]
            , (CustomButton) bindings[4]
            , (HCButton) bindings[9]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[11]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[5]
            , (NestedScrollView) bindings[1]
            , (CustomButton) bindings[10]
            );
        // baseContainer is the superclass field filled from bindings[0] by the call above.
        baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // Every id is accepted and the value ignored, because there are no variables.
        return true;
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
