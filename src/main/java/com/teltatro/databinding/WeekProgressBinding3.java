/*
 * Hands the views of a streak calendar layout to CalendarMonthBinding. mapBindings fills a
 * six-slot array once. The private constructor passes slots 1 to 5 (date title, label layout,
 * month progress view, text label and week bar) to the parent, and the root in slot 0 gets this
 * binding attached. No variables are declared, so the remaining methods only set and clear a dirty
 * flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.ProgressMonthView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.WeekBar;

/**
 * Binding for layout/layout_streak_calendar_view (internal id 556). It maps the root and 5 child views into the fields of CalendarMonthBinding.
 */
public class WeekProgressBinding3 extends CalendarMonthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Values are array slots; mapBindings is asked for 6 so that index 5, the week bar, fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateTitle, 1);
        sViewsWithIds.put(R.id.labelLayout, 2);
        sViewsWithIds.put(R.id.progressMonth, 3);
        sViewsWithIds.put(R.id.textLabel, 4);
        sViewsWithIds.put(R.id.weekBar, 5);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public WeekProgressBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WeekProgressBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the slot numbers above. Slots 1 and 4 are both TextViews, so
        // swapping them would compile but put the label into the title field.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RCRelativeLayout) bindings[2]
            , (ProgressMonthView) bindings[3]
            , (TextView) bindings[4]
            , (WeekBar) bindings[5]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a rebind that does nothing beyond clearing the dirty flag.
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
            // True from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted; nothing is stored because the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does for this layout.
            mDirtyFlags = 0;
        }
    }
}
