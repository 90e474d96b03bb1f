/*
 * Concrete binding for a speaking practice layout that hands fifteen views to the fields of
 * SpeakingQuestionBinding3. mapBindings fills a 15-slot array using the id table, the private
 * constructor casts each slot to the type the base expects, and then the root's tag is cleared and
 * the binding registered on the root. With no variables or observable fields, binding reduces to a
 * dirty flag set by invalidateAll and cleared by executeBindings under the object's lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class SpeakingPracticeBinding extends SpeakingQuestionBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 14 for these ids; slot 0 is reserved for the root, which becomes
        // mainContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_scroll_layout, 1);
        sViewsWithIds.put(R.id.hanzi_view, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.header_space, 4);
        sViewsWithIds.put(R.id.gap_view, 5);
        sViewsWithIds.put(R.id.option_view, 6);
        sViewsWithIds.put(R.id.pinyin_view, 7);
        sViewsWithIds.put(R.id.tip_layout, 8);
        sViewsWithIds.put(R.id.play_layout, 9);
        sViewsWithIds.put(R.id.audio_control, 10);
        sViewsWithIds.put(R.id.preview_mic_layout, 11);
        sViewsWithIds.put(R.id.speak_hint_layout, 12);
        sViewsWithIds.put(R.id.speak_hint_tv, 13);
        sViewsWithIds.put(R.id.mic_state_view, 14);
    }

    public SpeakingPracticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the fourteen mapped ids; changing the table without changing
        // this count would leave slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SpeakingPracticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: audio_control (slot 10) becomes the
        // first AudioController argument and mic_state_view (slot 14) the third, a RelativeLayout.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.AudioController) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.Space) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.zalsalix.ui.SpeakingTip) bindings[8]
            , (com.zalsalix.ui.SpeakingResultCard) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.teltatro.views.widgets.WaveformView) bindings[11]
            );
        // Clears the root's plain tag once views are mapped, stores this binding on the root, then
        // requests an initial rebind.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings true until executeBindings runs
                // after requestRebind.
                mBindingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mBindingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing it, since the layout binds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written because there are no variable expressions.
        synchronized(this) {
            mBindingFlags = 0;
        }
    }
    // dirty flag
    private  long mBindingFlags = -1L;
}
