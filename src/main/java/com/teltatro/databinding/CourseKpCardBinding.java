/*
 * Locates a course card's thirteen child views plus the root ConstraintLayout once, and passes
 * them up to CourseItemBinding. The static viewIdIndex tells ViewDataBinding.mapBindings which
 * slot of the result array each view id fills, and the private constructor unpacks those slots
 * into the superclass fields. No variables or observable fields are read, so the dirty-flag
 * methods only track whether a rebind has been requested.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CourseKpCardBinding extends CourseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is left for the root, so the ids
     * take slots 1 through 13 and mapBindings is asked for 14 slots.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(2131362635, 1);
        viewIdIndex.put(2131362634, 2);
        viewIdIndex.put(2131363492, 3);
        viewIdIndex.put(2131362647, 4);
        viewIdIndex.put(2131365761, 5);
        viewIdIndex.put(2131362638, 6);
        viewIdIndex.put(2131363710, 7);
        viewIdIndex.put(2131363219, 8);
        viewIdIndex.put(2131365929, 9);
        viewIdIndex.put(2131364952, 10);
        viewIdIndex.put(2131364958, 11);
        viewIdIndex.put(2131364956, 12);
        viewIdIndex.put(2131364957, 13);
    }

    /**
     * Starts at -1, so every bit counts as dirty before the first pass. invalidateAll sets it to
     * 1, executeBindings clears it to 0, and all three touch it under the same lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public CourseKpCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdIndex));
    }

    private CourseKpCardBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order; for example,
        // slot 2 (an ImageView) comes before slot 1 (the CardView). Reordering these casts would
        // put views in the wrong fields or throw ClassCastException.
        super(
                bindingComponent, root, 0,
                (android.widget.ImageView) bindings[2],
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.TextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (com.teltatro.views.widgets.coursechange.CourseKpLabel) bindings[8],
                (com.teltatro.views.widgets.PowerFlowLayout) bindings[3],
                (com.teltatro.views.widgets.PowerFlowLayout) bindings[7],
                (android.widget.ImageView) bindings[10],
                (android.view.View) bindings[12],
                (android.widget.ImageView) bindings[13],
                (android.widget.FrameLayout) bindings[11],
                (com.zalsalix.ui.common.TagView3) bindings[5],
                (com.teltatro.views.widgets.coursechange.CourseKpLabel) bindings[9]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing the value; executeBindings reads no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
