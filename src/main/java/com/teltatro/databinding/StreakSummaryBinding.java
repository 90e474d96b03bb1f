/*
 * Binds the streak summary screen, a CoordinatorLayout with 28 views found by ID, to the fields of
 * its parent binding class. The public constructor maps every ID into a 29-slot array, the private
 * one casts each slot into the parent's fields in the order the parent constructor takes them, and
 * invalidateAll queues the first pass. No variables or observed fields exist, so a pass only
 * clears the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class StreakSummaryBinding extends StreakCalendarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1; executeBindings returns it to 0.
     */
    private long dirtyFlags = -1;
    static {
        sIncludes = null;
        // Each ID gets a unique slot from 1 to 28; slot 0 holds the root, which mapBindings finds
        // by its tag rather than through this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.bt_teacher, 2);
        sViewsWithIds.put(R.id.calendar_pager_layout, 3);
        sViewsWithIds.put(R.id.calendar_ptr_layout, 4);
        sViewsWithIds.put(R.id.chart_spring_1, 5);
        sViewsWithIds.put(R.id.chart_spring_2, 6);
        sViewsWithIds.put(R.id.header_bar_title, 7);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.icon_goal, 9);
        sViewsWithIds.put(R.id.icon_goal_close, 10);
        sViewsWithIds.put(R.id.icon_goal_left_divider, 11);
        sViewsWithIds.put(R.id.icon_goal_text, 12);
        sViewsWithIds.put(R.id.icon_goal_view_pager, 13);
        sViewsWithIds.put(R.id.icon_goal_view_pager_layout, 14);
        sViewsWithIds.put(R.id.icon_image_1, 15);
        sViewsWithIds.put(R.id.header_bar, 16);
        sViewsWithIds.put(R.id.icon_image_title_1, 17);
        sViewsWithIds.put(R.id.icon_image_title_2, 18);
        sViewsWithIds.put(R.id.icon_indicator_layout, 19);
        sViewsWithIds.put(R.id.layout_awards, 20);
        sViewsWithIds.put(R.id.layout_awards_items, 21);
        sViewsWithIds.put(R.id.layout_awards_num, 22);
        sViewsWithIds.put(R.id.layout_goal, 23);
        sViewsWithIds.put(R.id.layout_goal_items, 24);
        sViewsWithIds.put(R.id.layout_goal_num, 25);
        sViewsWithIds.put(R.id.layout_week, 26);
        sViewsWithIds.put(R.id.layout_week_items, 27);
        sViewsWithIds.put(R.id.layout_week_num, 28);
    }
    
    public StreakSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 = 28 mapped IDs plus the root; adding an ID to the map needs a larger count and a
        // matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private StreakSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Casts follow slot numbers, not the order of the map, so
        // changing a slot number in the static block changes which view each parent field
        // receives, and each cast must match the type of the view mapped to that slot or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.teltatro.streak.view.StreakAssistantView) bindings[13]
            , (android.widget.FrameLayout) bindings[22]
            , (com.teltatro.views.widgets.CalendarViewPagerView) bindings[23]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.teltatro.ui.tt.GradientLayout) bindings[6]
            , (com.teltatro.profile.view.HeaderBar) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.teltatro.views.widgets.RCImageView) bindings[25]
            , (com.teltatro.views.widgets.RCImageView) bindings[27]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.ImageButton) bindings[21]
            , (com.zalsalix.ui.share.MilestoneShareCard) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (com.zalsalix.ui.SkeletonView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (com.teltatro.newgame.view.CountingView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[24]
            );
        // initialize components
		this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
		// Removes the tag mapBindings relied on to find the root; setRootTag then ties this
		// binding to the root view.
		this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind once every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the single bit this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a flag set on another thread is seen
            // here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind from here.
        return false;
    }
    

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; nothing is written to the views.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
