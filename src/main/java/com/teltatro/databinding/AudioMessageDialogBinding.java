/*
 * Binds a dialog layout with six id'd views beneath its root and no data variables. The public
 * constructor lets mapBindings fill a seven-slot array from the root. The private one casts those
 * slots into the parent class's view fields, and the closing invalidateAll marks the binding dirty
 * and requests a rebind. With no expressions, executeBindings only resets the dirty flag that
 * hasPendingBindings reports.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class AudioMessageDialogBinding extends AudioQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives each id its slot in the bindings array; slot 0 belongs to the root, so these run
        // from 1 to 6.
        sViewsWithIds.put(R.id.dialog_view, 1);
        sViewsWithIds.put(R.id.btn_replay, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
        sViewsWithIds.put(R.id.audioMessage, 4);
        sViewsWithIds.put(R.id.answer_dialog, 5);
        sViewsWithIds.put(R.id.vocabularyListRV, 6);
    }
    // dirty flag
    private long mDirtyFlags = -1;
    public AudioMessageDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: one for the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AudioMessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, and slot 0, the root, is handed on as a ToolTipRelativeLayout.
        super(bindingComponent, root, 0
            , (com.teltatro.lesson.view.T60AudioMessage) bindings[4]
            , (com.teltatro.views.widgets.DialogView) bindings[5]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        // mainContainer is a field of the parent class; its tag is cleared before setRootTag ties
        // the root to this binding.
        this.mainContainer.setTag(null);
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
        // Returns false: with zero watched fields no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
