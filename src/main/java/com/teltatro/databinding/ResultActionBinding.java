/*
 * Connects a layout holding an image, two text views and a button to the fields of
 * ContentIconBinding2, and keeps the ConstraintLayout root in its own field. mapBindings walks the
 * root once and fills slots 1 to 4 through viewIdMap. The private constructor casts those slots in
 * the superclass's parameter order, and the dirty-flag methods then record and clear a pending
 * rebind that evaluates nothing.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ResultActionBinding extends ContentIconBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slot 1 becomes the ImageView, slot 4 the HCButton, and slots 2 and 3 both become
        // TextViews, so swapping those two still compiles but hands each text field the other
        // view.
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(2131362568, 2);
        viewIdMap.put(2131365261, 3);
        viewIdMap.put(2131362591, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ResultActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 holds the root in slot 0 plus the four mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ResultActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.zalsalix.ui.common.HCButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared once mapping has used it, and setRootTag then records this
        // binding on root.
        this.rootLayout.setTag(null);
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
