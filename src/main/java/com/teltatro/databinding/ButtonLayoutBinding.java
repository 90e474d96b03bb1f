/*
 * Connects a layout's root FrameLayout and five views found by id to the fields of
 * DialogStepBinding; there are no variables or observed fields. The public constructor maps the
 * tree into a six-slot array, and the private one passes the slots up. dirtyFlags is set by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ButtonLayoutBinding extends DialogStepBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives each id its slot, 1 to 5. Slot 0 is the root, which is why the array below has six
     * entries.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.topBtnBack, 1);
        viewsWithIds.put(R.id.topBtnDelete, 2);
        viewsWithIds.put(R.id.topBtnFinish, 3);
        viewsWithIds.put(R.id.rightBtnFinish, 4);
        viewsWithIds.put(R.id.bottomSpace, 5);
    }

    private long dirtyFlags = -1;


    public ButtonLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, viewsWithIds));
    }

    private ButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root FrameLayout, goes to the superclass first. The order 0, 4, 3, 5, 1, 2
        // follows the superclass parameter list.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (com.zalsalix.ui.common.HCButton) bindings[5]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // background is the slot 0 root, so this clears the root's tag. It can only run after
        // super has assigned the field.
        this.background.setTag(null);


        setRootTag(root);
        // Marks the binding dirty and requests a rebind; the pending state clears once
        // executeBindings runs.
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
