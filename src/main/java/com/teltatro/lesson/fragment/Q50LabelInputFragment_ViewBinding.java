/*
 * Assigns Q50LabelInputFragment's eleven view fields from the inflated view by id and routes
 * clicks on the main container to its onViewClicked. The constructor fills the fields and installs
 * the click listener; unbind nulls every field, removes that listener and may run only once.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q50LabelInputFragment_ViewBinding implements Unbinder {
    private Q50LabelInputFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View clickTarget;

    @UiThread
    public Q50LabelInputFragment_ViewBinding(final Q50LabelInputFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.fragment_q50_title, "field 'mTitle'", TextView.class);
        target.questionPic = Utils.findRequiredViewAsType(source, R.id.question_pic, "field 'questionPic'", RCImageView.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.fragment_q50_question_title, "field 'questionTitle'", TextView.class);
        target.mAnswerArea = Utils.findRequiredViewAsType(source, R.id.fragment_q50_answer_area, "field 'mAnswerArea'", PowerFlowLayout.class);
        target.mPickArea = Utils.findRequiredViewAsType(source, R.id.fragment_q50_pick_area, "field 'mPickArea'", PowerFlowLayout.class);
        // Looked up as a plain View first because the same view serves both the mMain field and
        // the click listener; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.fragment_q50_main, "field 'mMain' and method 'onViewClicked'");
        target.mMain = Utils.castView(view, R.id.fragment_q50_main, "field 'mMain'", ConstraintLayout.class);
        clickTarget = view;
        // The debouncing listener drops a repeat click that comes in before the previous one has
        // been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_q50_scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.fragment_l2q3, "field 'mMainContainer'", ToolTipRelativeLayout.class);
        target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.sound_layout, "field 'mSpeaker'", CustomButton.class);
        target.mSlowPlayBtn = Utils.findRequiredViewAsType(source, R.id.s_sound_layout, "field 'mSlowPlayBtn'", CustomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q50LabelInputFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.questionPic = null;
        target.questionTitle = null;
        target.mAnswerArea = null;
        target.mPickArea = null;
        target.mMain = null;
        target.mScrollView = null;
        target.mGlobalTipView = null;
        target.mMainContainer = null;
        target.mSpeaker = null;
        target.mSlowPlayBtn = null;

        // Removes the listener so the view no longer holds the fragment through it.
        clickTarget.setOnClickListener(null);
        clickTarget = null;
    }
}
