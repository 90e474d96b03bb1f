/*
 * Binds the badge card layout, which has no variables or expressions. The constructor resolves
 * nine views in one tree walk and hands them to the LevelBadgeBinding5 superclass. After that the
 * only state is a dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings
 * just clears it, and hasPendingBindings reports whether that clear is still due.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.badge.view.LevelBadgeView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.ExclamationView;
import com.zalsalix.ui.share.BadgeShareCard;

public class BadgeCardBinding2 extends LevelBadgeBinding5  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots, and slot 0 is the root ConstraintLayout, so R.id.badge1
        // lands in bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_panel, 1);
        sViewsWithIds.put(R.id.b_share_card, 2);
        sViewsWithIds.put(R.id.avatar2, 3);
        sViewsWithIds.put(R.id.bg_panel, 4);
        sViewsWithIds.put(R.id.badge1, 5);
        sViewsWithIds.put(R.id.word_contrast, 6);
        sViewsWithIds.put(R.id.tv_achieve_time, 7);
        sViewsWithIds.put(R.id.dot, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public BadgeCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BadgeCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order; for example, the
        // LevelBadgeView is bindings[5], so a wrong index either fails the cast or wires the wrong
        // view.
        super(bindingComponent, root, 0
            , (LevelBadgeView) bindings[5]
            , (ExclamationView) bindings[8]
            , (ImageView) bindings[3]
            , (RCRelativeLayout) bindings[1]
            , (BadgeShareCard) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value with 1
        // and schedules the first pass.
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
            // True from construction or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
