/*
 * Binds a badge-detail layout to the view fields declared by BadgeDetailBinding. The public
 * constructor has the data-binding library walk the inflated tree into a 12-slot array. The
 * private constructor casts each slot into the superclass fields and keeps slot 0 as the root. No
 * variables or observable fields are bound, so the dirty-flag methods only track whether a rebind
 * is pending, and executeBindings just clears that state.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class BadgeDetailBinding2 extends BadgeDetailBinding {


    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because mapBindings places the root there. For example, header_bar
        // goes to slot 3, which the private constructor casts to HeaderBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364002, 1);
        sViewsWithIds.put(2131365020, 2);

        sViewsWithIds.put(R.id.header_bar, 3);
        sViewsWithIds.put(2131362065, 4);
        sViewsWithIds.put(2131363725, 5);
        sViewsWithIds.put(2131363492, 6);
        sViewsWithIds.put(2131362074, 7);
        sViewsWithIds.put(2131362067, 8);
        sViewsWithIds.put(2131364591, 9);
        sViewsWithIds.put(2131364589, 10);
        sViewsWithIds.put(2131364590, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // status bit flags
    private long mDirtyFlags = -1;

    public BadgeDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is one more than the highest index (11) in sViewsWithIds, so every
        // mapped slot fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is the whole update. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1 (all bits set), so a fresh binding reports pending work before
            // its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because any nonzero value makes hasPendingBindings true.
                // requestRebind then schedules executeBindings, which clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Reports every variable id as accepted without storing the value.
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can trigger a rebind.
        return false;
    }


    private BadgeDetailBinding2(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0,
                ((com.teltatro.badge.view.RecordBadgeView) bindings[4]),
                ((android.widget.TextView) bindings[8]),
                ((android.widget.TextView) bindings[7]),
                ((com.teltatro.profile.view.HeaderBar) bindings[3]),
                ((android.widget.LinearLayout) bindings[6]),
                ((com.zalsalix.ui.common.CornerTextLabel) bindings[5]),
                ((com.teltatro.views.widgets.RCRelativeLayout) bindings[1]),
                ((android.widget.TextView) bindings[10]),
                ((android.widget.TextView) bindings[11]),
                ((android.widget.LinearLayout) bindings[9]),
                ((com.zalsalix.ui.share.BadgeShareCard) bindings[2])
        );
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the tag that mapBindings used to find the root, and setRootTag then ties the root
        // view to this binding. invalidateAll comes last so the first pass runs after all fields
        // are set.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }



}
