/*
 * Binds a view tree to ReadingFragmentBinding. mapBindings fills a 33-slot array, and 32 typed
 * child views go to the superclass constructor. No layout variables are applied to any view.
 * mDirtyFlags tracks a pending rebind: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ReadingViewBindingImpl extends ReadingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view ID to its slot in the bindings array. Slots run from 1 to 32 and
        // slot 0 is left for the root, which is why mapBindings is asked for 33 slots. Slots must
        // stay unique and below 33 for the casts below to line up.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362582, 1);
        sViewsWithIds.put(2131364620, 2);
        sViewsWithIds.put(2131364889, 3);
        sViewsWithIds.put(2131364586, 4);
        sViewsWithIds.put(2131364019, 5);
        sViewsWithIds.put(2131365443, 6);
        sViewsWithIds.put(2131365449, 7);
        sViewsWithIds.put(2131365439, 8);
        sViewsWithIds.put(2131365220, 9);
        sViewsWithIds.put(2131365208, 10);
        sViewsWithIds.put(2131362648, 11);
        sViewsWithIds.put(2131362020, 12);
        sViewsWithIds.put(2131362362, 13);
        sViewsWithIds.put(2131362368, 14);
        sViewsWithIds.put(2131363320, 15);
        sViewsWithIds.put(2131362051, 16);
        sViewsWithIds.put(2131362358, 17);
        sViewsWithIds.put(2131364379, 18);
        sViewsWithIds.put(2131365011, 19);
        sViewsWithIds.put(2131365042, 20);
        sViewsWithIds.put(2131362014, 21);
        sViewsWithIds.put(2131365598, 22);
        sViewsWithIds.put(2131365733, 23);
        sViewsWithIds.put(2131365597, 24);
        sViewsWithIds.put(2131363077, 25);
        sViewsWithIds.put(2131362210, 26);
        sViewsWithIds.put(2131362239, 27);
        sViewsWithIds.put(2131362183, 28);
        sViewsWithIds.put(2131364270, 29);
        sViewsWithIds.put(2131363542, 30);
        sViewsWithIds.put(2131364621, 31);
        sViewsWithIds.put(2131364500, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootView;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * the single bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public ReadingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by walking the root against the ID table. The private
        // constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ReadingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position. For example, the
        // ID put at slot 21 is cast to AudioPlayControllerLayout and passed first. Reordering the
        // table or this list changes which view lands in which field. A type mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.AudioPlayControllerLayout) bindings[21]
            , (com.teltatro.reading.views.ReadingSpeakersView) bindings[12]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (com.teltatro.reading.views.ReadingModeChangeButton) bindings[17]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (com.teltatro.reading.views.ReadingContentScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[15]
            , (com.teltatro.reading.views.IntroView) bindings[30]
            , (com.teltatro.reading.views.MarkAsReadButton) bindings[5]
            , (android.widget.LinearLayout) bindings[29]
            , (com.teltatro.reading.views.ReadingDownloadIcon) bindings[18]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[32]
            , (com.teltatro.reading.views.ReadingView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.teltatro.reading.views.ReadingChapterDrawerView) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[19]
            , (com.teltatro.reading.views.ReadingTranButton) bindings[20]
            , (android.view.View) bindings[10]
            , (com.teltatro.hskreading.views.StoryRatingView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]);
        // Slot 0 is the root. Its plain tag is cleared, and setRootTag stores this binding on the
        // root so it can be found from the view later.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings stays true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the reads in hasPendingBindings and the clear
        // in executeBindings.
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
        // Zero local fields go to the superclass, so no observed field exists and no change
        // requests a rebind.
        return false;
    }






    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to views. Clearing the flags is the only effect, and
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
