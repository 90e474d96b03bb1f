/*
 * Concrete binding for a card layout built on LayoutReviewSqureBinding. In one pass, mapBindings
 * collects the root plus nine identified views. The constructor hands those nine to the superclass
 * and keeps the root container privately. With no variables or observable fields, the binding
 * lifecycle reduces to one dirty flag: invalidateAll sets it during construction, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public class PremiumCardBinding extends LayoutReviewSqureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 9, one per id. Slot 0 is left for the root ConstraintLayout stored
        // in mboundView0.
        sViewsWithIds.put(2131362315, 1);
        sViewsWithIds.put(2131362719, 2);
        sViewsWithIds.put(2131364727, 3);
        sViewsWithIds.put(2131364729, 4);
        sViewsWithIds.put(2131364736, 5);
        sViewsWithIds.put(2131365608, 6);
        sViewsWithIds.put(2131363024, 7);
        sViewsWithIds.put(2131363029, 8);
        sViewsWithIds.put(2131363032, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public PremiumCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: nine mapped slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PremiumCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 2, 7, 8, 9, 3, 4, 5, 6 to follow the superclass parameter order.
        // Moving an id to another slot means editing both the map above and this list. Otherwise a
        // cast fails, or two views of the same type land in the wrong places.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (RCRelativeLayout) bindings[7]
                , (RCRelativeLayout) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (HCButton) bindings[6]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root container before setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);


        setRootTag(root);
        invalidateAll();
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
            // Returns true for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which is what clears the flag that hasPendingBindings checks.
        requestRebind();
    }
    // all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
