/*
 * Concrete data binding for a report screen layout, built on the ChapterIntroBinding parent class.
 * The public constructor lets mapBindings collect fourteen views: slot 0 is the tagged root and
 * slots 1 to 13 come from the id table in the static block. It then passes them in the order the
 * parent constructor expects. No variables or observable fields are bound, so the dirty flag goes
 * to 1 on invalidation and back to 0 when executeBindings runs, with no view updates in between.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HeaderCurtain;

public class ReportBinding extends ChapterIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public ReportBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Fourteen must match the slot count. The highest slot in the id table is 13, and slot 0
        // is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. The RelativeLayout
        // argument is slot 0, the root, and the two plain View arguments come from slots 10 and 2.
        super(bindingComponent, root, 0
            , (FlowerTitle) bindings[8]
            , (RCImageView) bindings[3]
            , (HeaderCurtain) bindings[11]
            , (HeaderBar) bindings[12]
            , (TextView) bindings[7]
            , (FlowerTitle) bindings[6]
            , (RelativeLayout) bindings[0]
            , (HCProgressBar) bindings[13]
            , (RecyclerView) bindings[9]
            , (NestedScrollView) bindings[1]
            , (View) bindings[10]
            , (View) bindings[2]
            , (PowerFlowLayout) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the tag on the parent's main view, then setRootTag marks root with this binding.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so hasPendingBindings
        // reports true until that happens.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Maps view ids to their binding slots.
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131365210, 2);
        sViewsWithIds.put(2131362648, 3);
        sViewsWithIds.put(2131365455, 4);
        sViewsWithIds.put(2131365349, 5);
        sViewsWithIds.put(2131363534, 6);
        sViewsWithIds.put(2131363532, 7);
        sViewsWithIds.put(2131362363, 8);
        sViewsWithIds.put(2131364820, 9);
        sViewsWithIds.put(2131365208, 10);
        sViewsWithIds.put(2131362671, 11);
        sViewsWithIds.put(2131363289, 12);
        sViewsWithIds.put(2131364475, 13);
    }
}
