/*
 * Concrete data binding for the reading screen layout. The constructor maps the inflated view tree
 * into a 30-slot array, casts each slot into the view fields that HskReadingBindingBase declares,
 * and tags the root so the binding can later be found from it. No variables or observable fields
 * are bound, so the dirty-flag methods only track whether a rebind was requested: invalidateAll
 * sets the flag and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HskReadingBinding3 extends HskReadingBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the array that mapBindings builds. Slot 0 is kept for the root, so
     * the entries run from 1 to 29 and the array is sized 30.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.scroll_layout, 2);
        sViewsWithIds.put(R.id.edit_bottom_bar, 3);
        sViewsWithIds.put(R.id.chapter_complete_layout, 4);
        sViewsWithIds.put(R.id.chapter_complete_image, 5);
        sViewsWithIds.put(R.id.chapter_complete_title, 6);
        sViewsWithIds.put(R.id.chapter_action_layout, 7);
        sViewsWithIds.put(R.id.redo_chapter, 8);
        sViewsWithIds.put(2131362101, 9);
        sViewsWithIds.put(R.id.back_action, 10);
        sViewsWithIds.put(R.id.return_list_action, 11);
        sViewsWithIds.put(R.id.mark_bottom_bar, 12);
        sViewsWithIds.put(R.id.reading_toolbar, 13);
        sViewsWithIds.put(R.id.edit_process, 14);
        sViewsWithIds.put(R.id.edit_action, 15);
        sViewsWithIds.put(R.id.content_title, 16);
        sViewsWithIds.put(R.id.content_word_count, 17);
        sViewsWithIds.put(R.id.paragraph_list, 18);
        sViewsWithIds.put(R.id.chapter_loading, 19);
        sViewsWithIds.put(R.id.loading_progress, 20);
        sViewsWithIds.put(R.id.toggle_action, 21);
        sViewsWithIds.put(R.id.reply_action, 22);
        sViewsWithIds.put(R.id.drawer_layout, 23);
        sViewsWithIds.put(2131363025, 24);
        sViewsWithIds.put(R.id.tips_confirm, 25);
        sViewsWithIds.put(R.id.drawer_scroll, 26);
        sViewsWithIds.put(R.id.chapter_list, 27);
        sViewsWithIds.put(R.id.shader, 28);
        sViewsWithIds.put(R.id.paragraph_staff, 29);
    }

    public HskReadingBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and places each view whose ID appears in
        // sViewsWithIds into its slot; a view that is not found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private HskReadingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not the slot numbers, so
        // slot 11 comes first and slot 0, the RelativeLayout root, comes twentieth. Reordering
        // either side mismatches the casts, and a wrong cast fails with ClassCastException during
        // construction.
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
            , (com.teltatro.views.widgets.MoreEllipsizeTextView) bindings[15]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[13]
            , (com.teltatro.lesson.view.OfflineLoadingView) bindings[27]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[25]
            , (com.teltatro.hskreading.views.SmoothScrollReviewsItem) bindings[17]
            , (com.teltatro.hskreading.views.StaffBar) bindings[8]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tag on the root view; setRootTag then stores this binding on root so
        // lookups made from the view return it.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags field initializer, so the all-ones start value is replaced by
        // 1 and the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout because nothing is bound. The lock keeps this
                // write from racing with executeBindings clearing the flag.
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
            // There are no expressions to apply, so a binding pass only clears the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
