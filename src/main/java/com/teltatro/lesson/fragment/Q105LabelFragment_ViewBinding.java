/*
 * Binds fourteen views of the label question layout into the matching fields of Q105LabelFragment
 * when constructed with the fragment and its root view. Each lookup is required, so a missing view
 * or one whose type does not match the field's class makes the constructor throw instead of
 * leaving a field null. No click or other listeners are installed here, so unbind only has to
 * clear the stored target and null every bound field. After unbind the fragment must not touch
 * these views, and calling unbind a second time throws an IllegalStateException.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q105LabelFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its nullness is how a repeated unbind is detected.
     */
    private Q105LabelFragment target;

    @UiThread
    public Q105LabelFragment_ViewBinding(Q105LabelFragment target, View source) {
        this.target = target;

        // Field assignment order follows declaration only; no lookup depends on another, so the
        // order can change freely.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mAnswerArea = Utils.findRequiredViewAsType(source, R.id.q105_answer_area, "field 'mAnswerArea'", PowerFlowLayout.class);
        target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'mLabelContainer'", RelativeLayout.class);
        target.mPickArea = Utils.findRequiredViewAsType(source, R.id.q103_pick_area, "field 'mPickArea'", PowerFlowLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ToolTipRelativeLayout.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        target.mConstraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'mConstraint'", ConstraintLayout.class);
        target.mQuestionDes = Utils.findRequiredViewAsType(source, R.id.question_des, "field 'mQuestionDes'", TextView.class);
        target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'mInputView'", InputViewInLabelQuestion.class);
        target.mPickContainer = Utils.findRequiredViewAsType(source, R.id.pick_container, "field 'mPickContainer'", RelativeLayout.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", LinearLayout.class);
        // The tone input view is the last binding; adding a field here requires a matching null
        // assignment in unbind.
        target.toneInputView = Utils.findRequiredViewAsType(source, R.id.question_tone_input, "field 'toneInputView'", ToneInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q105LabelFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first, so even if the later assignments were interrupted a second
        // call would still be rejected.
        this.target = null;
        target.mTitle = null;
        target.mAnswerArea = null;
        target.mLabelContainer = null;
        target.mPickArea = null;
        target.mScrollView = null;
        target.mGlobalTipView = null;
        target.mMain = null;
        target.mGuideline = null;
        target.mConstraint = null;
        target.mQuestionDes = null;
        target.mInputView = null;
        target.mPickContainer = null;
        target.mScrollLayout = null;
        target.toneInputView = null;
    }
}
