/*
 * Binds an inflated reading-page layout to the 16 view fields declared by ReadingLessonBinding,
 * with no data variables. mapBindings uses the sViewsWithIds table to fill a 16-slot array from
 * the view tree, and the private constructor casts each slot to its widget type. A dirty flag
 * guarded by this object's lock marks a rebind as pending. The constructor and invalidateAll set
 * it, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReadingPageBinding extends ReadingLessonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // The table fills slots 1 to 15 and the FrameLayout root takes slot 0, so the array needs
        // 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362474, 1);
        sViewsWithIds.put(2131364002, 2);
        sViewsWithIds.put(2131364896, 3);
        sViewsWithIds.put(2131364891, 4);
        sViewsWithIds.put(2131363842, 5);
        sViewsWithIds.put(2131363198, 6);
        sViewsWithIds.put(2131364445, 7);
        sViewsWithIds.put(2131363854, 8);
        sViewsWithIds.put(2131362031, 9);
        sViewsWithIds.put(2131365349, 10);
        sViewsWithIds.put(2131363497, 11);
        sViewsWithIds.put(2131365209, 12);
        sViewsWithIds.put(2131365210, 13);
        sViewsWithIds.put(2131363294, 14);
        sViewsWithIds.put(2131363025, 15);
    }
    /**
     * Starts at -1 so a binding is pending from the moment it is built.
     */
    private long mDirtyFlags = -1;

    public ReadingPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places each view whose id is in the table at its mapped slot in an array of
        // the given size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, sViewsWithIds));
    }
    private ReadingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, and the casts must match the superclass constructor
        // order or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[9]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[15]
            , (com.teltatro.ui.tt.GradientLayout) bindings[6]
            , (com.teltatro.immerse.layouts.ImmerseHeaderBar) bindings[14]
            , (com.teltatro.hskreading.views.ReadingInfoView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zalsalix.ui.common.TagView3) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.teltatro.reading.views.ReadingStepView) bindings[12]
            , (com.teltatro.reading.views.ReadingStepView) bindings[13]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[10]
            );
        // The tag is cleared once the views have been mapped, and the root is then tagged so the
        // binding can be looked up from it.
        this.outMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks the single pending state, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that writers hold, so the answer reflects the
            // latest invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; the call returns true whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole rebind, since no expression updates any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
