/*
 * Wires Q36SpeakingFragment's view fields to views found in a given root view, and clears them
 * again on unbind. The constructor looks up each id in source, checks its type and stores the view
 * on the target. Three of those views also get a click listener that forwards to
 * target.onViewClicked. unbind may run at most once after construction: it nulls every bound field
 * on the fragment, detaches the three listeners and drops its own view references.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.zalsalix.ui.SpeakingResultCard;
import com.zalsalix.ui.SpeakingTip;

public class Q36SpeakingFragment_ViewBinding implements Unbinder {
    @UiThread
    public Q36SpeakingFragment_ViewBinding(final Q36SpeakingFragment target, View source) {
        // The target is kept so unbind can reach the fragment again; a null target later means
        // unbind has already run.
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitle'", SpeakingResultCard.class);
        target.mStep = Utils.findRequiredViewAsType(source, R.id.space, "field 'mStep'", Space.class);
        // Clickable views are first looked up as plain View and kept in a field. The same instance
        // is then cast for the fragment field, and unbind can later remove its listener.
        recordRemainderView = Utils.findRequiredView(source, R.id.record_r_time, "field 'mRecordRemainder' and method 'onViewClicked'");
        target.mRecordRemainder = Utils.castView(recordRemainderView, R.id.record_r_time, "field 'mRecordRemainder'", TextView.class);
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. All three
        // clickable views share the one handler onViewClicked, which receives the clicked view to
        // tell them apart.
        recordRemainderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecordRemainderContainer = Utils.findRequiredViewAsType(source, R.id.record_r_t_v, "field 'mRecordRemainderContainer'", FrameLayout.class);
        target.mAudionController = Utils.findRequiredViewAsType(source, R.id.audioController, "field 'mAudionController'", AudioController.class);
        waveView = Utils.findRequiredView(source, R.id.waveform_view, "field 'mWave' and method 'onViewClicked'");
        target.mWave = Utils.castView(waveView, R.id.waveform_view, "field 'mWave'", WaveformView.class);
        waveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mControlContainer = Utils.findRequiredViewAsType(source, R.id.lesson_control, "field 'mControlContainer'", FrameLayout.class);
        skipBtnView = Utils.findRequiredView(source, R.id.txt_skip, "field 'mSkipBtn' and method 'onViewClicked'");
        target.mSkipBtn = Utils.castView(skipBtnView, R.id.txt_skip, "field 'mSkipBtn'", TextView.class);
        skipBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mGlobalTipView = Utils.findRequiredViewAsType(source, R.id.global_tip_view, "field 'mGlobalTipView'", RelativeLayout.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", ToolTipRelativeLayout.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", ConstraintLayout.class);
        target.mThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mThumb'", LottieAnimationView.class);
        target.TipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_container, "field 'TipsLayout'", SpeakingTip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q36SpeakingFragment target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mStep = null;
        target.mRecordRemainder = null;
        target.mRecordRemainderContainer = null;
        target.mAudionController = null;
        target.mWave = null;
        target.mControlContainer = null;
        target.mSkipBtn = null;
        target.mGlobalTipView = null;
        target.mMainContainer = null;
        target.mTitleContainer = null;
        target.mThumb = null;
        target.TipsLayout = null;

        // Listeners are removed through the held view references rather than the fragment fields,
        // because those fields were just set to null.
        recordRemainderView.setOnClickListener(null);
        recordRemainderView = null;
        waveView.setOnClickListener(null);
        waveView = null;
        skipBtnView.setOnClickListener(null);
        skipBtnView = null;
    }

    private Q36SpeakingFragment target;

    /**
     * Held only so unbind can clear the click listener on the record_r_time view; waveView and
     * skipBtnView do the same for their views.
     */
    private View recordRemainderView;

    private View waveView;

    private View skipBtnView;
}
