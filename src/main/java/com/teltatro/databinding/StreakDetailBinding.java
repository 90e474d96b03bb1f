/*
 * Gives a concrete data binding for a LinearLayout-rooted layout that has no binding variables or
 * expressions. The static table maps fourteen view ids to slots in the array that mapBindings
 * fills from the view tree. Slot 0 holds the root, and the other slots are cast and handed to
 * CoinPremiumBinding. A dirty-flag long tracks pending work, and since no expressions exist,
 * executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class StreakDetailBinding extends CoinPremiumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; for example, R.id.streak maps to 10, and
        // bindings[10] is cast to StreakFireView below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.down3, 1);
        sViewsWithIds.put(R.id.down3Layout, 2);
        sViewsWithIds.put(R.id.wx, 3);
        sViewsWithIds.put(R.id.wxFrame, 4);
        sViewsWithIds.put(R.id.wxLayout, 5);
        sViewsWithIds.put(R.id.wxWord, 6);
        sViewsWithIds.put(R.id.pop_lottie, 7);
        sViewsWithIds.put(R.id.fire, 8);
        sViewsWithIds.put(R.id.shareRecordID, 9);
        sViewsWithIds.put(R.id.streak, 10);
        sViewsWithIds.put(R.id.downToShareLayout, 11);
        sViewsWithIds.put(R.id.s, 12);
        sViewsWithIds.put(R.id.share_t, 13);
        sViewsWithIds.put(R.id.streakNumberLayout, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StreakDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots hold the root at index 0 plus the fourteen ids mapped above, so adding an id
        // means raising this count and extending the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StreakDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. Each cast
        // must match the view type found at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (com.teltatro.streak.view.StreakFireView) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view before invalidateAll schedules the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 marks one pending rebind; requestRebind then schedules
                // executeBindings.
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
            // No variables exist to store, so nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields whose changes could need a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after the super call but before the constructor body, whose
     * invalidateAll replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
