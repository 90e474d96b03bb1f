/*
 * Binds the speaking question screen and passes fifteen views to the superclass: audio controls,
 * containers, texts, a skip button, a spacer, a thumb animation, a tip view, a result card and a
 * waveform. mapBindings places each id from sViewsWithIds into its slot of a sixteen-entry array.
 * The private constructor casts slots 1 to 15 in order and keeps slot 0 as the root. Construction
 * then retags the root and calls invalidateAll. Because the layout has no variables, the dirty
 * flag is the only state that changes: executeBindings clears it and hasPendingBindings reports
 * it, always under the object's lock.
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
 * Binding for layout/fragment_q36 (internal id 206). It maps the root and 15 child views into the fields of SpeakingQuestionBinding2.
 */
public class SpeakingResultBinding extends SpeakingQuestionBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers must agree with the casts below. For example, R.id.resultCard is slot 13 and
        // becomes a SpeakingResultCard, while R.id.tipsLayout is slot 12 and becomes a
        // SpeakingTip, so swapping the two numbers here would throw ClassCastException.
        sViewsWithIds.put(R.id.audioController, 1);
        sViewsWithIds.put(R.id.controlContainer, 2);
        sViewsWithIds.put(R.id.globalTipContainer, 3);
        sViewsWithIds.put(R.id.mainContainer, 4);
        sViewsWithIds.put(R.id.questionTitleView, 5);
        // The remainder text sits in slot 6 as a TextView, and its container sits in slot 7 as a
        // FrameLayout; the slots, not the order of the ids, decide which is which.
        sViewsWithIds.put(R.id.recordRemainderText, 6);
        sViewsWithIds.put(R.id.recordRemainderContainer, 7);
        sViewsWithIds.put(R.id.skipButton, 8);
        sViewsWithIds.put(R.id.skipButtonLayout, 9);
        sViewsWithIds.put(R.id.stepSpace, 10);
        sViewsWithIds.put(R.id.thumbAnimation, 11);
        sViewsWithIds.put(R.id.tipsLayout, 12);
        sViewsWithIds.put(R.id.resultCard, 13);
        sViewsWithIds.put(R.id.titleContainer, 14);
        sViewsWithIds.put(R.id.waveformView, 15);
    }
    @NonNull
    private final View mboundView0;
    /**
     * -1L sets all bits, so the binding is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public SpeakingResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: slot 0 for the root plus fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SpeakingResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order, so the superclass's parameter list must have the same order
        // as slots 1 to 15.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.AudioController) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.Space) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.zalsalix.ui.SpeakingTip) bindings[12]
            , (com.zalsalix.ui.SpeakingResultCard) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.teltatro.views.widgets.WaveformView) bindings[15]);
        this.mboundView0 = (View) bindings[0];
        // After the tag is cleared, setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 alone marks the whole binding dirty; requestRebind then schedules the pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no observable can change, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
