/*
 * Binds a fixed view hierarchy rooted at a ConstraintLayout to the typed fields of
 * IapCoinShopBinding, with no bindable variables and no observed fields. The public constructor
 * asks ViewDataBinding.mapBindings to fill a 16-slot array from the root view. The private
 * constructor casts each slot to the type its superclass parameter expects. A single long flag
 * tracks whether a rebind is pending: invalidateAll sets it, and requestRebind later leads to
 * executeBindings, which only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CoinShopBinding extends IapCoinShopBinding {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Slot 0 is kept for the root layout, so the fifteen ids here take slots 1 to 15 and
        // mapBindings is asked for 16 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363294, 1);
        sViewsWithIds.put(2131365827, 2);
        sViewsWithIds.put(2131365751, 3);
        sViewsWithIds.put(2131365742, 4);
        sViewsWithIds.put(2131364437, 5);
        sViewsWithIds.put(2131364431, 6);
        sViewsWithIds.put(2131365026, 7);
        sViewsWithIds.put(2131365027, 8);
        sViewsWithIds.put(2131361972, 9);
        sViewsWithIds.put(2131362492, 10);
        sViewsWithIds.put(2131362498, 11);
        sViewsWithIds.put(2131363544, 12);
        sViewsWithIds.put(2131363097, 13);
        sViewsWithIds.put(2131364476, 14);
        sViewsWithIds.put(2131364684, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CoinShopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Java allows no statement before a this(...) or super(...) call, so the mapped array is
        // built as an argument here. It is built once and then read both by super(...) and by the
        // rest of the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CoinShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order, not in slot order; for
        // example, slot 9 is the first view and slot 1 the fifth. A slot holding a view of another
        // type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (com.teltatro.streak.view.AppIconShopItem) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (com.teltatro.profile.view.HeaderBar) bindings[1]
            , (com.teltatro.iap.view.IAPCoinLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[14]
            , (com.zalsalix.ui.common.HCButton) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (com.teltatro.streak.view.CoinItemCard) bindings[8]
            , (com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.teltatro.iap.view.CoinWallet) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flag drops from all bits set to just 1 and
        // a rebind is queued.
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
            // True from construction or invalidateAll until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id and value and always reports success; nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; clearing the flag makes hasPendingBindings return false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
