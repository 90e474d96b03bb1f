/*
 * Binds a layout's root ConstraintLayout and six views found by id to the fields of
 * AdjustLabelModeBinding; there are no variables or observed fields. The public constructor maps
 * the view tree into a seven-slot array, and the private one casts each slot into the superclass
 * fields. dirtyFlags tracks whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class AdjustableLabelBinding extends AdjustLabelModeBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry and is read as the
     * root layout below, so the ids here must use slots 1 to 6 of the seven.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.labelMain, 1);
        viewsWithIds.put(R.id.bottomImage, 2);
        viewsWithIds.put(R.id.customBottom, 3);
        viewsWithIds.put(R.id.customMain, 4);
        viewsWithIds.put(R.id.adjustable_label, 5);
        viewsWithIds.put(R.id.topLabel, 6);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true even before the first invalidateAll;
     * 0 means nothing is pending.
     */
    private long dirtyFlags = -1;


    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdjustableLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root in slot 0 plus the six ids in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includedLayouts, viewsWithIds));
    }

    private AdjustableLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
        // Slots are passed in the superclass constructor's parameter order, not index order, so
        // the sequence 5, 2, 3, 6, 1, 4 must line up with those parameters.
        super(bindingComponent, root, 0
                , (com.zalsalix.ui.function.AdjustablLabelView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the bindings array has been built from the tree.
        this.rootLayout.setTag(null);


        // Links this binding to the root view so it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first rebind; executeBindings then resets dirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
