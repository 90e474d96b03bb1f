/*
 * Connects an inflated question layout to the view fields of QuestionBinding7. The public
 * constructor has mapBindings walk the view tree once and fill an 11-slot array. The private
 * constructor then hands the typed slots to the parent. The layout declares no variables or
 * observed fields, so the other overrides only set, read and clear a dirty flag, and a rebind
 * changes no view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/fragment_q1001 (internal id 159). It maps the root (baseContainer, the view Q1001Fragment
 * returns) and 9 child views into the fields of QuestionBinding7.
 */
public class ToolTipScrollBinding extends QuestionBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array mapBindings returns. Slot 0 holds
        // the root, the first child id here gets slot 2 and slot 10 is the highest, which is why
        // 11 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSpeaker, 2);
        sViewsWithIds.put(R.id.dontKnowBtn, 3);
        sViewsWithIds.put(R.id.globalTipView, 4);
        sViewsWithIds.put(R.id.main, 5);
        sViewsWithIds.put(R.id.notSureLayout, 6);
        sViewsWithIds.put(R.id.questionTitle, 7);
        sViewsWithIds.put(R.id.rv, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.wordLayout, 10);
    }
    @NonNull
    private final View mboundView0;
    /**
     * -1L sets every bit, so the binding counts as dirty from the moment it is built.
     * invalidateAll narrows the flag to the single bit 0x1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ToolTipScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ToolTipScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (com.teltatro.views.widgets.CustomButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.teltatro.views.widgets.WordLayout) bindings[10]);
        this.mboundView0 = (View) bindings[0];
        // The root's plain tag is cleared once the views are mapped. setRootTag then stores this
        // binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a rebind right away; for this layout that rebind only resets the flag.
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
            // Any set bit means executeBindings has not run since the flag was last set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted, nothing is stored and the caller
        // always gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
