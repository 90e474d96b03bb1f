/*
 * Binds a CoordinatorLayout-rooted screen with nineteen mapped child views and no variables.
 * Construction maps the tree into a twenty-slot array, passes the children to the superclass in
 * its parameter order, tags the root and schedules a first rebind. Rebinding only clears the dirty
 * flag, so the only state kept here is whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LessonListBinding4 extends TopicDetailBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot. Slots 1 to 19 are used and slot 0 holds the root,
        // which is why mapBindings is given 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361980, 1);
        sViewsWithIds.put(2131365524, 2);
        sViewsWithIds.put(2131362556, 3);
        sViewsWithIds.put(2131365667, 4);
        sViewsWithIds.put(2131365694, 5);
        sViewsWithIds.put(2131362217, 6);
        sViewsWithIds.put(2131362243, 7);
        sViewsWithIds.put(2131365689, 8);
        sViewsWithIds.put(2131365657, 9);
        sViewsWithIds.put(2131365658, 10);
        sViewsWithIds.put(2131364418, 11);
        sViewsWithIds.put(2131365547, 12);
        sViewsWithIds.put(2131365543, 13);
        sViewsWithIds.put(2131365546, 14);
        sViewsWithIds.put(2131363886, 15);
        sViewsWithIds.put(2131362802, 16);
        sViewsWithIds.put(2131365511, 17);
        sViewsWithIds.put(2131364820, 18);
        sViewsWithIds.put(2131365809, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout2;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public LessonListBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns an array indexed by those slots. A slot
        // whose view is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LessonListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, so the slot numbers are shuffled.
        // For example, slot 1 comes first, slot 6 second, slot 3 fourth and slot 19 last.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[16]
                , (com.zalsalix.ui.common.CornerTextLabel) bindings[15]
                , (com.teltatro.views.widgets.PowerFlowLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (androidx.appcompat.widget.Toolbar) bindings[17]
                , (android.widget.LinearLayout) bindings[2]
                , (com.zalsalix.ui.common.BasicTopicIcon) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (androidx.viewpager2.widget.ViewPager2) bindings[19]
        );
        // Slot 0 holds the root, and the cast requires it to be a CoordinatorLayout.
        this.rootLayout2 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tag after mapping, then calling setRootTag, leaves the root tagged with
        // this binding so it can be looked up from the view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the initial -1 with the single dirty bit; executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check takes the same lock as the writers, so it sees a consistent value alongside a
        // concurrent invalidateAll or executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, but nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so there is no observed field whose change could
        // cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
