/*
 * Data binding for a FrameLayout-rooted layout with five id-mapped views and no variables.
 * mapBindings fills a six-slot array from the static table. Five of those slots go to the
 * CalendarMonthBinding constructor, and the root slot is kept in this class's own rootContainer
 * field. invalidateAll marks work as pending, and executeBindings only clears dirtyFlags.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WeekProgressBinding2 extends CalendarMonthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 5 are unique. Slot 0 is reserved for the root, which gives the 6 passed to
        // mapBindings.
        sViewsWithIds.put(2131362705, 1);
        sViewsWithIds.put(2131363781, 2);
        sViewsWithIds.put(2131365391, 3);
        sViewsWithIds.put(2131365848, 4);
        sViewsWithIds.put(2131364474, 5);
    }
    @NonNull
    private final android.widget.FrameLayout rootContainer;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public WeekProgressBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WeekProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the super constructor in the order 1, 2, 5, 3, 4, so the ProgressMonthView
        // from slot 5 is the third argument. Any change to the id table must be mirrored here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[2]
            , (com.teltatro.views.widgets.ProgressMonthView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.teltatro.views.widgets.WeekBar) bindings[4]
            );
        // The root is not passed to the superclass, so this subclass holds it itself and clears
        // its tag before setRootTag.
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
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
        // Accepts any id without storing a value and always returns true.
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
            this.dirtyFlags = 0;
        }
    }
}
