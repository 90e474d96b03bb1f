/*
 * Binds the daily quest screen's views into the fields of AbstractDailyQuestBinding and tracks
 * whether a rebind is pending. mapBindings fills a ten-slot array using the id map below, and the
 * private constructor hands those slots to the superclass. A dirty-flag word guarded by the
 * instance lock records pending work, and executeBindings clears it. There are no variables or
 * observed fields, so a rebind only resets the flags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.mission.dailyquest.view.DailyQuestCountDownView;
import com.teltatro.profile.view.HeaderBar;

public class DailyQuestFragmentBinding extends AbstractDailyQuestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so
        // mapBindings gets a size of 10: nine ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.panel, 2);
        sViewsWithIds.put(R.id.awardImg, 3);
        sViewsWithIds.put(R.id.packageImg, 4);
        sViewsWithIds.put(R.id.header_bar, 5);
        sViewsWithIds.put(R.id.missionPanel, 6);
        sViewsWithIds.put(R.id.notice_text, 7);
        sViewsWithIds.put(R.id.abBarShadow, 8);
        sViewsWithIds.put(R.id.max_recyclerview, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DailyQuestFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DailyQuestFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in id order: bindings[5] is the header_bar view and
        // bindings[9] is max_recyclerview. Changing a number in the map above changes which view
        // lands in which field.
        super(bindingComponent, root, 0
            , (DailyQuestCountDownView) bindings[8]
            , (HeaderBar) bindings[5]
            , (RecyclerView) bindings[9]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers have already run by this point, so the all-ones start value
                // becomes 0x1 before requestRebind schedules executeBindings.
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
            // Every variable id is accepted and reported as set, and nothing is stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
