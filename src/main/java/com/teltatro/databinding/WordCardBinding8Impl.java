/*
 * Connects a word card layout to the thirteen view fields of WordCardBinding8, from the base
 * container to the translation text. mapBindings fills a 14-slot array with the root in slot 0 and
 * twelve slots from the id table below. Slot 7 has no id entry and is found by its binding tag
 * instead. The private constructor passes slots 1 to 13 to the parent in order, and the rest of
 * the class keeps only a dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/word_card. It maps the root and 13 child views into the fields of WordCardBinding8.
 */
public class WordCardBinding8Impl extends WordCardBinding8 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseContainer, 1);
        sViewsWithIds.put(R.id.bottomBtnContainer, 2);
        sViewsWithIds.put(R.id.bottom_container, 3);
        sViewsWithIds.put(R.id.btnSpeaker, 4);
        sViewsWithIds.put(R.id.hanzi, 5);
        sViewsWithIds.put(R.id.head_image, 6);
        // Slot 7 is skipped in this table; that view is located through its binding tag, which the
        // constructor clears.
        sViewsWithIds.put(R.id.intro_2, 8);
        sViewsWithIds.put(R.id.pinyin, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.showAnswer, 11);
        sViewsWithIds.put(R.id.top, 12);
        sViewsWithIds.put(R.id.trans, 13);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public WordCardBinding8Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private WordCardBinding8Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 8, 9 and 13 are all TextViews, so a wrong order here would still compile; the
        // order must follow the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (com.zalsalix.ui.WgrTextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.zalsalix.ui.common.HCButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]);
        this.mboundView0 = (View) bindings[0];
        // Both tag-found views, the root and the slot 7 view, have their tags cleared once mapped.
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        ((View) bindings[7]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind that only clears the flag.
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
            // Nonzero from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables exist, so resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
