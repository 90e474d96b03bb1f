/*
 * Binds the tooltip recycler layout, which has no variables or expressions. Nine views are
 * resolved once and passed to the ReadingPracticeBinding superclass, with the root from slot 0 as
 * baseContainer. A dirty-flag word is the only later state: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings resets it to 0.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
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
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class ToolTipRecyclerBinding2 extends ReadingPracticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot; R.id.bar_check, for instance, maps to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_container, 1);
        sViewsWithIds.put(R.id.answer_bar, 2);
        sViewsWithIds.put(R.id.word_contrast, 3);
        sViewsWithIds.put(R.id.score_bar, 4);
        sViewsWithIds.put(R.id.btn_collect, 5);
        sViewsWithIds.put(R.id.comment_text, 6);
        sViewsWithIds.put(R.id.bar_check, 7);
        sViewsWithIds.put(R.id.result_panel, 8);
    }

    public ToolTipRecyclerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolTipRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: the ImageButton is bindings[6]
        // (R.id.comment_text) and the RecyclerView is bindings[7]. The three TextView arguments
        // come from slots 5, 4 and 3 and would still cast if mixed up.
        super(bindingComponent, root, 0
            , (ToolTipRelativeLayout) bindings[0]
            , (ImageButton) bindings[6]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[3]
            );
        // baseContainer was just set by the superclass from bindings[0].
        baseContainer.setTag(null);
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
                // Nonzero from construction until the first executeBindings, and again after each
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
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
