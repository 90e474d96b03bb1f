/*
 * Builds the binding for a question footer layout. ViewDataBinding.mapBindings walks the root once
 * and fills an eight-slot array using viewIdIndex. The private constructor hands slots 1 to 7 to
 * RecognitionPanelBinding and keeps slot 0, the root ConstraintLayout, for itself. No variables
 * are bound, so the remaining methods only keep the dirty flag that tells the library whether a
 * rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class QuestionFooterBinding extends RecognitionPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Each view id gets a slot from 1 to 7. Slot 0 is the root, which is why mapBindings is asked
     * for 8 slots.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(2131364630, 1);
        viewIdIndex.put(2131365202, 2);
        viewIdIndex.put(2131361954, 3);
        viewIdIndex.put(2131364631, 4);
        viewIdIndex.put(2131364354, 5);
        viewIdIndex.put(2131365186, 6);
        viewIdIndex.put(2131365214, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public QuestionFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndex));
    }

    private QuestionFooterBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the superclass's parameter order, so slot 3, a TextView, comes first.
        // Changing that order would put views in the wrong fields or fail a cast.
        super(
                bindingComponent, root, 0,
                (TextView) bindings[3],
                (Button) bindings[5],
                (android.widget.TextView) bindings[1],
                (TextView) bindings[4],
                (Button) bindings[6],
                (android.widget.TextView) bindings[2],
                (Button) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the lookup is done. setRootTag then records this binding on
        // the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
