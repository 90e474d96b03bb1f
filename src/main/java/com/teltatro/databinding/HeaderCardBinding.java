/*
 * Binds a header card layout to the view fields of StatsSummaryBinding. The public constructor has
 * mapBindings walk the root view and collect the seven id-mapped views plus the root into an
 * eight-slot array, and the private constructor casts those slots into the superclass fields. A
 * single dirty bit marks a pending full refresh. No variables or observed fields are wired, so
 * executeBindings only clears that bit.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class HeaderCardBinding extends StatsSummaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is the array slot mapBindings fills for that id and must match the index
        // read in the private constructor; slot 0 is kept for the root layout.
        sViewsWithIds.put(R.id.card_JD, 1);
        sViewsWithIds.put(R.id.name_bar, 2);
        sViewsWithIds.put(R.id.position_bar, 3);
        sViewsWithIds.put(R.id.bar19_card, 4);
        sViewsWithIds.put(R.id.last19_bar, 5);
        sViewsWithIds.put(R.id.title1_bar, 6);
        sViewsWithIds.put(R.id.title2_bar, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HeaderCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root at index 0 plus ids 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeaderCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so
        // bindings[6], the title1_bar view, comes first; the 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.teltatro.profile.view.HeaderBar) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag records this binding on the root so it
        // can be found from the view; invalidateAll then sets bit 0x1 and schedules the first
        // rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any variable id without storing anything, since no variable fields
            // exist to hold it.
            return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind: no view is changed, and hasPendingBindings
            // reports false afterwards.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
