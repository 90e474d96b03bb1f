/*
 * Concrete data binding for a knowledge point card layout. The constructor collects 14 views into
 * an array via mapBindings, hands slots 1 to 13 to KnowledgePointItemBinding's constructor, and
 * keeps slot 0, the root ConstraintLayout, in its own field. The class binds no variables, so the
 * dirty-flag methods only record that a rebind was requested and clear that record when bindings
 * execute.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class MasteryCardBinding3 extends KnowledgePointItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365455, 1);
        sViewsWithIds.put(R.id.knowledge_learnt_state, 2);
        sViewsWithIds.put(R.id.collect_action, 3);
        sViewsWithIds.put(R.id.from_lesson, 4);
        sViewsWithIds.put(2131364008, 5);
        sViewsWithIds.put(R.id.focus_line0, 6);
        sViewsWithIds.put(R.id.msg_panel, 7);
        sViewsWithIds.put(R.id.charBox, 8);
        sViewsWithIds.put(R.id.charContainer, 9);
        sViewsWithIds.put(R.id.mastery_label, 10);
        sViewsWithIds.put(R.id.practice_action, 11);
        sViewsWithIds.put(R.id.startLine, 12);
        sViewsWithIds.put(2131363709, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MasteryCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MasteryCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow KnowledgePointItemBinding's parameter order, so the slots appear
        // shuffled, with slot 8 first and slot 9 last. Each cast must match the view type actually
        // held in that slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageButton) bindings[13]
            , (com.zalsalix.ui.WgrTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.zalsalix.ui.WgrTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.teltatro.kotlin.widget.MasteryCornerLabel) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root view itself, kept here rather than passed up. Its tag is cleared
        // before setRootTag marks root with this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, replacing the all-ones start value with 1 and
        // scheduling the first rebind.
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
            // Any nonzero flag counts as pending. Reading it under the same lock as the writers
            // keeps the answer consistent with invalidateAll and executeBindings.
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
