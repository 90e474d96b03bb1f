/*
 * Connects a chapter page layout's views to ChapterPageBinding, with no data variables or observed
 * fields. The constructor asks mapBindings to fill a 30-slot array from the id table and casts
 * each slot to its view type in the parent's constructor order. It then clears the root's tag and
 * registers the binding on the root. invalidateAll, hasPendingBindings and executeBindings share
 * one dirty flag under the object's monitor, and a bind pass only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class LessonPageBinding4 extends ChapterPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.toolbar_text_content, 2);
        sViewsWithIds.put(R.id.header_bg, 3);
        sViewsWithIds.put(R.id.cover_image, 4);
        sViewsWithIds.put(R.id.teacher_container, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.tag_flow_layout, 7);
        sViewsWithIds.put(R.id.staff_bar, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.info_layout, 10);
        sViewsWithIds.put(R.id.title_left, 11);
        sViewsWithIds.put(R.id.desc, 12);
        sViewsWithIds.put(R.id.section_title, 13);
        sViewsWithIds.put(R.id.lesson_title_layout, 14);
        sViewsWithIds.put(R.id.user_detail, 15);
        sViewsWithIds.put(R.id.user_name, 16);
        sViewsWithIds.put(R.id.side_button, 17);
        sViewsWithIds.put(R.id.chapter_title, 18);
        sViewsWithIds.put(R.id.guide, 19);
        sViewsWithIds.put(R.id.progress_bar, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
        sViewsWithIds.put(R.id.header_curtain, 22);
        sViewsWithIds.put(R.id.header_bar, 23);
        sViewsWithIds.put(R.id.close_button, 24);
        sViewsWithIds.put(R.id.divider, 25);
        sViewsWithIds.put(R.id.chapter_drawer, 26);
        sViewsWithIds.put(R.id.animate_loading, 27);
        sViewsWithIds.put(R.id.download_progress, 28);
        sViewsWithIds.put(R.id.start_button, 29);
    }

    public LessonPageBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private LessonPageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slot numbers jump around. title is
        // slot 6 and comes last as a TextView, close_button is slot 24 cast to ImageButton, and
        // slot 0 is the RelativeLayout passed as the twenty-first view. A view whose type differs
        // from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.teltatro.views.widgets.RCImageView) bindings[4]
            , (com.zalsalix.ui.common.HeaderCurtain) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (com.teltatro.hskreading.views.ChapterDrawerView) bindings[26]
            , (android.widget.Button) bindings[29]
            , (android.widget.ImageButton) bindings[24]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[28]
            , (android.view.View) bindings[3]
            , (com.teltatro.immerse.layouts.ImmerseHeaderBar) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[13]
            , (com.teltatro.lesson.view.OfflineLoadingView) bindings[27]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.zalsalix.ui.common.SideTextButton) bindings[17]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.view.View) bindings[25]
            , (com.teltatro.hskreading.views.StaffBar) bindings[8]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // mainContainer is the slot-0 root. Clearing its tag and then calling setRootTag leaves
        // the binding retrievable from the root view.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass before the constructor
        // returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with a single bit. Any nonzero value
                // makes hasPendingBindings return true until executeBindings runs.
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
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        // No expressions are bound, so a bind pass only marks the binding clean, under the same
        // lock that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
