/*
 * Binds a layout of four views and passes them to the LevelFlowBinding superclass: a FrameLayout
 * from slot 0 plus an ImageButton, a FlowLayout and a LinearLayout found through viewIdMap.
 * Construction maps the views, clears outerContainer's tag, records the binding on the root and
 * marks it dirty. invalidateAll sets the dirty flag to 1 and requests a rebind, executeBindings
 * only clears it, and hasPendingBindings tests it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.game.view.FlowLayout;

public class FlowLayoutBinding2 extends  LevelFlowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364002, 1);
        viewIdMap.put(2131362480, 2);
        viewIdMap.put(2131363873, 3);
    }

    private long mDirtyFlags = -1L;

    public FlowLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root in slot 0 plus the three mapped ids, which fill slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private FlowLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order: slot 2 comes first and slot
        // 0 last.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (FlowLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[0]);
        outerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views here; clearing the flag is all that makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


}
