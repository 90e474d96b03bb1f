/*
 * Binds the root and eight views of the goal dialog to GoalDialogBinding's fields: a FrameLayout,
 * an ImageView, three TextViews, a LinearLayout, an HCButton and a plain View. mapBindings fills a
 * 9-slot array from the inflated root, and the private constructor casts slots 1 to 8 in the id
 * table's order, then tags the root. invalidateAll, hasPendingBindings and executeBindings share
 * the mDirtyFlags field under the instance lock. A rebind clears that field and sets nothing on
 * the views.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/goal_dialog. It maps the root and 8 child views into the fields of GoalDialogBinding.
 */
public class GoalDialogBindingImpl extends GoalDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eight ids take slots 1 to 8 in alphabetical order, which is the same order as the
        // casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.goal_info, 3);
        sViewsWithIds.put(R.id.goal_layout, 4);
        sViewsWithIds.put(R.id.goal_title, 5);
        sViewsWithIds.put(R.id.ok_button, 6);
        sViewsWithIds.put(R.id.step_view, 7);
        sViewsWithIds.put(R.id.title_view, 8);
    }
    @NonNull
    private final View mboundView0;
    /**
     * -1 means every bit is dirty, so the binding reports pending work from the start.
     */
    private long mDirtyFlags = -1L;

    public GoalDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = root slot 0 plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GoalDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // step_view is passed on as a plain View; ok_button must be an HCButton, or this cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.zalsalix.ui.common.HCButton) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]);
        this.mboundView0 = (View) bindings[0];
        // Clears the inflation tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind.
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
            // The initial -1 also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id, yet keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; the dialog's views keep their inflated state.
            mDirtyFlags = 0;
        }
    }
}
