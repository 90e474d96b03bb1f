/*
 * Binds the tooltip list layout to the typed view fields that SentenceTipBinding declares. The
 * constructor fills a 7-slot array with mapBindings, where slot 0 is the ToolTipRelativeLayout
 * root and slots 1 to 6 come from VIEW_ID_MAP. It casts each slot into the superclass constructor,
 * clears the root tag, tags the root with this binding and requests a bind. The bind pass only
 * clears mDirtyFlags because no variables are declared. The same flag, read and written under the
 * instance lock, drives hasPendingBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ToolTipListBinding4 extends SentenceTipBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131364896, 1);
        VIEW_ID_MAP.put(R.id.content_scroller, 2);
        VIEW_ID_MAP.put(2131365455, 3);
        VIEW_ID_MAP.put(R.id.tags_container, 4);
        VIEW_ID_MAP.put(R.id.entry_list, 5);
        VIEW_ID_MAP.put(2131363168, 6);
    }

    public ToolTipListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 leaves room for root slot 0 and the six mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ToolTipListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor; for example slot 6 goes second as a
        // RelativeLayout, and each cast must match the view that mapBindings placed in that slot.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // baseContainer is slot 0, the root, so clearing its tag frees the root for setRootTag.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the whole layout dirty.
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
            // Clearing the flags is the whole bind pass here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
