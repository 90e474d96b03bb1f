/*
 * Concrete binding for a layout with no variables or expressions. The public constructor maps the
 * tree into a five-slot array, keeps slot 0 as the root and hands slots 1 to 4 to the parent
 * binding. Rebinding only moves a dirty flag between 0x1 and zero, because executeBindings writes
 * nothing into the views.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.mission.dailyquest.view.DailyQuestItem;
import com.zalsalix.ui.SkeletonView;

public class DailyQuestBinding extends DailyQuestCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Each id is paired with the array slot that mapBindings fills for it. The private
        // constructor reads slots 1 to 4 by these numbers, so moving a slot here means changing
        // the matching cast.
        sViewsWithIds.put(2131362512, 1);
        sViewsWithIds.put(2131362318, 2);
        sViewsWithIds.put(2131362309, 3);
        sViewsWithIds.put(2131364559, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public DailyQuestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 covers slot 0 for the root plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DailyQuestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (SkeletonView) bindings[2]
            , (View) bindings[1]
            , (DailyQuestItem) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on root so it can be
        // found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs right after the super constructor, before the constructor body.
     * invalidateAll then replaces the all-ones value with 0x1, and hasPendingBindings stays true
     * until executeBindings resets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
