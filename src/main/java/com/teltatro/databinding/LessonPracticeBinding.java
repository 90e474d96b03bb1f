/*
 * Wraps a FrameLayout-rooted lesson practice screen for GameSelectBinding. mapBindings fills a
 * 30-slot array from the root and 29 id-mapped views. The private constructor casts each slot into
 * the superclass constructor's parameters, then tags the root and queues a rebind. Bit 0x1 of
 * dirtyFlags is the only marker of pending work: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, all under the instance lock. No variables or observed fields
 * are handled, so rebinding never touches a view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class LessonPracticeBinding extends GameSelectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Numbers 1 to 29 are slots in the mapBindings array; renumbering one here requires
        // changing the matching bindings[n] cast below, or a view lands in the wrong field or
        // fails its cast.
        sViewsWithIds.put(R.id.actionRLBtn, 1);
        sViewsWithIds.put(R.id.cl_gameSelect, 2);
        sViewsWithIds.put(R.id.btn_speed, 3);
        sViewsWithIds.put(R.id.cl_info, 4);
        sViewsWithIds.put(R.id.card_gameSelect, 5);
        sViewsWithIds.put(R.id.card_Speed, 6);
        sViewsWithIds.put(R.id.btn_gameLoading, 7);
        sViewsWithIds.put(R.id.cl_gameSelectFail, 8);
        sViewsWithIds.put(R.id.btn_retry, 9);
        sViewsWithIds.put(R.id.cl_gameLoading, 10);
        sViewsWithIds.put(R.id.btn_close, 11);
        sViewsWithIds.put(R.id.btn_person, 12);
        sViewsWithIds.put(R.id.btn_gameLoading2, 13);
        sViewsWithIds.put(R.id.card_gameselect2, 14);
        sViewsWithIds.put(R.id.cl_gameResult, 15);
        sViewsWithIds.put(R.id.flower_combo, 16);
        sViewsWithIds.put(R.id.flower_GP, 17);
        sViewsWithIds.put(R.id.flower_speed, 18);
        sViewsWithIds.put(R.id.score_info, 19);
        sViewsWithIds.put(R.id.current_rate, 20);
        sViewsWithIds.put(R.id.pk_container, 21);
        sViewsWithIds.put(R.id.pkNameLayout, 22);
        sViewsWithIds.put(R.id.infoAvatar, 23);
        sViewsWithIds.put(R.id.infoE, 24);
        sViewsWithIds.put(R.id.tips_info, 25);
        sViewsWithIds.put(R.id.tips_content, 26);
        sViewsWithIds.put(R.id.progress_Question, 27);
        sViewsWithIds.put(R.id.tips_container, 28);
        sViewsWithIds.put(R.id.constellation_bar, 29);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public LessonPracticeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: index 0 for the root FrameLayout and one for each id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private LessonPracticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are read out of sequence:
        // bindings[9] is btn_retry, bindings[28] is tips_container and bindings[20] is
        // current_rate.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.SideTextButton) bindings[9]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.zalsalix.ui.common.SideTextButton) bindings[5]
            , (com.teltatro.newgame.view.detail.GameBox) bindings[26]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.teltatro.newgame.view.detail.GameBox) bindings[27]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[29]
            , (android.widget.FrameLayout) bindings[4]
            , (com.teltatro.ui.PracticeCoursesView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.zalsalix.ui.common.LessonStateIcon) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[19]
            );
        // Slot 0 is the root view itself, kept in this class rather than passed to the superclass.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's plain tag comes before setRootTag, which records this binding on the
        // root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x1. At construction this replaces the all-ones start value, so one
                // bit stays pending until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it immediately.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. With only bit 0x1 in use, this is true from invalidateAll until
            // the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every id and stores nothing; there are no variable fields to assign.
            return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock keeps the 64-bit flag read and written as one unit across threads; no view
            // updates follow because there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
