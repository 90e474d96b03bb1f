/*
 * Concrete data binding that maps the img_main view and the root FrameLayout and passes them to
 * ButtonIconBinding. The dirty flag starts non-zero. invalidateAll sets it again in the
 * constructor and requests a rebind, and executeBindings clears it without updating any view.
 * setVariable and onFieldChange touch no state.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;

public class RCImageFrameBinding extends ButtonIconBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        RCImageFrameBinding.viewIdMap.put(R.id.img_main, 1);
    }

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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

    public RCImageFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: slot 0 for the root and slot 1 for img_main, as viewIdMap assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private RCImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes first as the RCImageView, and the root in slot 0 goes second as the
        // FrameLayout, in the parent constructor's order.
        super(bindingComponent, root, 0
            , (RCImageView) bindings[1]
            , (FrameLayout) bindings[0]
        );
        // btnMain is inherited and is set by the super call above.
        this.btnMain.setTag(null);
        setRootTag(root);
        invalidateAll();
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
}
