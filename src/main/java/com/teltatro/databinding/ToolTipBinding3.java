/*
 * Connects five id-mapped views under a ToolTipRelativeLayout root to the fields
 * ScrollPageBinding3 declares. One mapBindings pass fills a six-slot array. The private
 * constructor unpacks that array into the superclass and keeps slot 0 as the root. The dirty flag
 * tracks only whether a requested rebind has run; no value is bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ToolTipBinding3 extends ScrollPageBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // These are slots 1 to 5, with slot 0 left for the root. The numbers must match the
        // indices read in the private constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scrollContainer, 1);
        viewIdMap.put(R.id.position_holder, 2);
        viewIdMap.put(R.id.ivIcon, 3);
        viewIdMap.put(R.id.tvNext, 4);
        viewIdMap.put(R.id.btn_next, 5);
    }
    // views
    @NonNull
    private final com.teltatro.views.widgets.ToolTipRelativeLayout rootLayout;

    public ToolTipBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private ToolTipBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered to fit the superclass: R.id.ivIcon in slot 3 is passed first,
        // and R.id.scrollContainer in slot 1 is passed fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 is what hasPendingBindings tests for; executeBindings resets it to
                // 0.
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
        // Any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
