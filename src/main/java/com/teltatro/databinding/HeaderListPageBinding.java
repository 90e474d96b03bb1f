/*
 * Binds a layout with a RelativeLayout root and thirty-one mapped child views, which it hands to
 * the PremiumPurchaseBinding superclass. Among these views are a NestedScrollView, a HeaderBar, a
 * CountDownTextView, an HCProgressBar, a ViewPagerForScrollView and an ExtendListView. The public
 * constructor lets mapBindings fill a 32-slot array, and the private one casts each slot to the
 * type the superclass expects, keeps the root itself, tags it and marks the binding dirty. No
 * fields are observed, so rebinds come only from invalidateAll. executeBindings does nothing but
 * clear the dirty flag that hasPendingBindings checks.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.ViewPagerForScrollView;
import com.teltatro.views.widgets.CountDownTextView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public class HeaderListPageBinding extends  PremiumPurchaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Each put pairs a child view id with its slot; the slots run 1 to 31 with none repeated.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364896, 1);
        viewIdMap.put(2131363309, 2);
        viewIdMap.put(2131365325, 3);
        viewIdMap.put(2131364450, 4);
        viewIdMap.put(2131365672, 5);
        viewIdMap.put(2131364448, 6);
        viewIdMap.put(2131365671, 7);
        viewIdMap.put(2131363312, 8);
        viewIdMap.put(2131363321, 9);
        viewIdMap.put(2131363318, 10);
        viewIdMap.put(2131364833, 11);
        viewIdMap.put(2131364832, 12);
        viewIdMap.put(2131361866, 13);
        viewIdMap.put(2131365800, 14);
        viewIdMap.put(2131365802, 15);
        viewIdMap.put(2131363150, 16);
        viewIdMap.put(2131363151, 17);
        viewIdMap.put(2131365862, 18);
        viewIdMap.put(2131364687, 19);
        viewIdMap.put(2131364685, 20);
        viewIdMap.put(2131363494, 21);
        viewIdMap.put(2131363294, 22);
        viewIdMap.put(2131365208, 23);
        viewIdMap.put(2131363057, 24);
        viewIdMap.put(2131362617, 25);
        viewIdMap.put(2131364656, 26);
        viewIdMap.put(2131363498, 27);
        viewIdMap.put(2131363489, 28);
        viewIdMap.put(2131363490, 29);
        viewIdMap.put(2131363496, 30);
        viewIdMap.put(2131363944, 31);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public HeaderListPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is slot 0 for the root plus the 31 slots in viewIdMap; the size must cover the
        // highest slot, 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includedLayouts, viewIdMap));
    }
    private HeaderListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 13 as
        // a plain View and the last is slot 18 as an ExtendListView. All of slots 1 to 31 appear
        // exactly once, and a slot holding a view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (View) bindings[13]
            , (CountDownTextView) bindings[25]
            , (RCRelativeLayout) bindings[24]
            , (RCRelativeLayout) bindings[16]
            , (TextView) bindings[17]
            , (HeaderBar) bindings[22]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (FrameLayout) bindings[28]
            , (ImageView) bindings[29]
            , (View) bindings[21]
            , (TextView) bindings[30]
            , (RelativeLayout) bindings[27]
            , (HCProgressBar) bindings[31]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[4]
            , (AppCompatTextView) bindings[26]
            , (RCRelativeLayout) bindings[20]
            , (RCRelativeLayout) bindings[19]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (NestedScrollView) bindings[1]
            , (View) bindings[23]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (ViewPagerForScrollView) bindings[14]
            , (FrameLayout) bindings[15]
            , (ExtendListView) bindings[18]);
        // Slot 0 is the root RelativeLayout, the one slot not passed to the superclass.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observed fields nothing can change in a way that should schedule
        // a rebind.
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
                // 1 sets the single dirty bit; any nonzero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings to run later rather than calling it now.
        requestRebind();
    }


}
