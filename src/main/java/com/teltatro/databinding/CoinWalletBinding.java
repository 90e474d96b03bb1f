/*
 * Builds the coin pager binding by collecting the root and six id-tagged views in one pass of
 * mapBindings and passing them to the CoinPagerBinding constructor. Nothing is stored by
 * setVariable and no field changes are observed, so the only state is a dirty flag. The
 * constructor marks it dirty and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.iap.view.CoinWallet;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NoSlideViewPager;
import com.zalsalix.ui.common.HCButton;

public class CoinWalletBinding extends CoinPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363195, 1);
        sViewsWithIds.put(2131365800, 2);
        sViewsWithIds.put(2131363313, 3);
        sViewsWithIds.put(2131363294, 4);
        sViewsWithIds.put(2131362500, 5);
        sViewsWithIds.put(2131364178, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public CoinWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CoinWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 5 is passed first as the CoinWallet and
        // slot 1 second as the GradientLayout. Editing the id table therefore means rechecking
        // every cast here.
        super(bindingComponent, root, 0, (CoinWallet) bindings[5], (GradientLayout) bindings[1], (View) bindings[4], (View) bindings[3], (HCButton) bindings[6], (NoSlideViewPager) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's own tag is cleared, setRootTag attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this narrows it to one bit, which still
                // counts as pending, before the rebind is requested.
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
        // Returns true for any id and keeps no value.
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
            // Only clears the flag; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
