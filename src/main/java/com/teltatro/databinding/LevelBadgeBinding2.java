/*
 * Binds the level badge detail view: the root plus seven children are located by id into an
 * eight-element array. Slots 1 to 7 go to LevelBadgeBinding's fields, and slot 0 stays here as the
 * root. Construction marks the binding dirty and asks for a rebind. executeBindings later clears
 * the flag without touching any view, because nothing is bound by expression.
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
 * Binding for layout/layout_level_badge_detail_view (internal id 466). It maps the root and 7 child views into the fields of LevelBadgeBinding.
 */
public class LevelBadgeBinding2 extends LevelBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the array indexes cast in the private constructor; for example,
        // badgeView at 3 becomes the LevelBadgeView argument.
        sViewsWithIds.put(R.id.badgeCondition, 1);
        sViewsWithIds.put(R.id.badgeName, 2);
        sViewsWithIds.put(R.id.badgeView, 3);
        sViewsWithIds.put(R.id.labelCard, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.progressBarText, 6);
        sViewsWithIds.put(R.id.progressLayout, 7);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public LevelBadgeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LevelBadgeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.teltatro.badge.view.LevelBadgeView) bindings[3]
            , (com.zalsalix.ui.common.CornerTextLabel) bindings[4]
            , (com.zalsalix.ui.common.RCProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used. Setting it under the lock keeps it consistent with
            // executeBindings, which resets it on the thread that runs the pending bindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false because, with a local field count of 0, no observable fields are registered,
     * so no field change ever schedules a rebind.
     */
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
}
