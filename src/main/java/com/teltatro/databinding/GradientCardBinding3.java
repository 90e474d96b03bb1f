/*
 * Builds GradientCardBinding2 over a CardView root holding a GradientLayout, an icon ImageView, a
 * TextView and a mask ImageView. The views are mapped once by id in the constructor, which then
 * tags the root and calls invalidateAll; with no variables to bind, executeBindings only clears
 * mDirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class GradientCardBinding3 extends GradientCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the CardView root and these ids fill slots 1 to 4, hence a size of 5 for
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.btnIcon, 2);
        sViewsWithIds.put(R.id.txt_gradient, 3);
        sViewsWithIds.put(R.id.black_mask, 4);
    }

    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    private long mDirtyFlags = -1L;

    public GradientCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GradientCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: slot 4, the mask, comes first, then slots 1 to
        // 3.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (com.teltatro.ui.tt.GradientLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock invalidateAll and executeBindings use, so it sees 1
     * after invalidateAll and 0 once the bindings have run.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
