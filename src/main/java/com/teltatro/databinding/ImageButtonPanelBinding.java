/*
 * Fills SharePreviewBinding's view fields from one inflated layout by walking the root once with
 * mapBindings and casting five slots to the superclass's parameter types. The root itself, in slot
 * 0, goes to the superclass as a RelativeLayout rather than to a field here. The dirty-flag
 * methods only track whether a rebind is pending, and executeBindings clears the flag without
 * touching any view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageButtonPanelBinding extends SharePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slot order differs from argument order: slot 2 becomes the FrameLayout, slot 0 the
        // RelativeLayout, slots 1 and 3 the two RCImageViews and slot 4 the HCButton.
        viewIdMap.put(2131364456, 1);
        viewIdMap.put(2131362973, 2);
        viewIdMap.put(2131364457, 3);
        viewIdMap.put(2131365019, 4);
    }

    public ImageButtonPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 covers slots 0 to 4: the root plus four mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ImageButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.teltatro.views.widgets.RCImageView) bindings[1]
            , (com.teltatro.views.widgets.RCImageView) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[4]
            );
        this.outerContainer.setTag(null);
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
