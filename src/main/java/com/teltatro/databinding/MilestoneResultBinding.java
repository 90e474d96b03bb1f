/*
 * Binds the milestone-result layout to the typed view fields that StreakCompletionBinding
 * declares, and keeps its FrameLayout root privately. The constructor collects views into a
 * 14-slot array with mapBindings, casts each slot into the superclass constructor, then tags the
 * root and requests a first bind. Because no variables are declared, the bind pass only resets
 * mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that flag under the
 * instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class MilestoneResultBinding extends StreakCompletionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131364002, 1);
        VIEW_ID_MAP.put(R.id.congratsBearAnimation, 2);
        VIEW_ID_MAP.put(R.id.earlyInsightContainer, 3);
        VIEW_ID_MAP.put(R.id.firstInsightContainer, 4);
        VIEW_ID_MAP.put(R.id.insight_container, 5);
        VIEW_ID_MAP.put(R.id.fireAnimation, 6);
        VIEW_ID_MAP.put(R.id.secondaryInsightSkeleton, 7);
        VIEW_ID_MAP.put(R.id.secondaryInsightText, 8);
        VIEW_ID_MAP.put(R.id.secondaryInsightValue, 9);
        VIEW_ID_MAP.put(R.id.secondaryInsightValueUnit, 10);
        VIEW_ID_MAP.put(2131365455, 11);
        VIEW_ID_MAP.put(R.id.share_hint, 12);
        VIEW_ID_MAP.put(R.id.exclamation_view, 13);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public MilestoneResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is the root slot plus the thirteen mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private MilestoneResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's order, not their own: slot 13
        // (exclamation_view) goes first and slot 2 (congratsBearAnimation) ninth, so any change to
        // either list must be made in both.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.ExclamationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.teltatro.ui.tt.GradientLayout) bindings[3]
            , (com.teltatro.ui.tt.GradientLayout) bindings[4]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.zalsalix.ui.share.MilestoneShareCard) bindings[2]
            , (com.zalsalix.ui.SkeletonView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.teltatro.newgame.view.CountingView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the layout root, kept here because the superclass takes no root field.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit; invalidateAll narrows them to bit
        // 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for the whole layout being dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind pass is still owed.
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
            // Resets the flags so that hasPendingBindings reports nothing pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
