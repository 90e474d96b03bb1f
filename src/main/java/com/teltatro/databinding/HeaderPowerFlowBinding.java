/*
 * Concrete data binding with no bound variables for a question-and-answer layout. mapBindings
 * gathers four id-tagged children plus the root into a five-slot array, and the constructor casts
 * them and passes them to the QuestionAnswerBinding constructor. The dirty-flag cycle is minimal:
 * invalidateAll sets bit 1 and requests a rebind, and executeBindings just clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HeaderPowerFlowBinding extends QuestionAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so the binding reports pending bindings from the moment it is
     * created.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 1 to 4 are these views' positions in the bindings array. Slot 0 holds the root,
        // which becomes baseContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.questionTitle, 2);
        sViewsWithIds.put(R.id.answerArea, 3);
        sViewsWithIds.put(R.id.pickArea, 4);
    }

    public HeaderPowerFlowBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        sIncludes,
                        sViewsWithIds));
    }

    private HeaderPowerFlowBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order: answerArea is slot 3,
        // pickArea is slot 4, questionTitle is slot 2 and scrollView is slot 1.
        super(
                bindingComponent,
                root,
                0,
                (com.teltatro.views.widgets.PowerFlowLayout) bindings[3],
                (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0],
                (com.teltatro.views.widgets.PowerFlowLayout) bindings[4],
                (android.widget.TextView) bindings[2],
                (androidx.core.widget.NestedScrollView) bindings[1]);
        // Removes the tag used during mapping, then stores this binding on the root so it can be
        // found from the view.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero flag keeps hasPendingBindings true until executeBindings runs.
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
}
