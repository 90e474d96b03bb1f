/*
 * Binds a layout whose root is a FrameLayout and hands six mapped child views to the
 * BadgeContinueBinding superclass: a BadgeView, an HCButton, two TextViews and two
 * AppCompatImageViews. The public constructor has mapBindings fill the view array, and the private
 * one casts each slot, tags the root and marks the binding dirty. No fields are observed, so a
 * rebind only resets the dirty flag: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.BadgeView;
import com.zalsalix.ui.common.HCButton;

public class BadgeButtonBinding extends  BadgeContinueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each child view id to its slot in the bindings array; slots 1 to 6 are used and
        // slot 0 is left for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131365955, 1);
        viewIdMap.put(2131365192, 2);
        viewIdMap.put(2131362080, 3);
        viewIdMap.put(2131364016, 4);
        viewIdMap.put(2131365266, 5);
        viewIdMap.put(2131362591, 6);
    }

    /**
     * Starts at -1 so every bit reads dirty until invalidateAll in the constructor sets it to 1;
     * any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public BadgeButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus the six slots mapped in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private BadgeButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the superclass registers no observed fields; the other arguments follow
        // the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (BadgeView) bindings[3]
            , (HCButton) bindings[6]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[1]);
        // Slot 0 is the root, the only view this class keeps itself.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field exists whose change could schedule a rebind.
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
