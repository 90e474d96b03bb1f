/*
 * Wires a SpeakingFinishActivity to the views of its layout and later releases them. The
 * constructor looks up each view by id under a source view and stores it into the activity's
 * fields. It also attaches a debounced click handler to the speak-info button, which calls the
 * activity's onViewClicked with the clicked view. unbind reverses this: it nulls every field it
 * set and detaches the handler, and it can run only once per binding.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.views.widgets.ColorArcProgressBar;

public class SpeakingFinishActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets this to null, which also marks the binding
   * as spent.
   */
  private SpeakingFinishActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view that received it.
   */
  private View viewBtnSpeakInfo;

  @UiThread
  public SpeakingFinishActivity_ViewBinding(SpeakingFinishActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // window content; the layout must already be set with setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeakingFinishActivity_ViewBinding(final SpeakingFinishActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent. The typed
    // variant on the following lines also throws when the view is not of the given class.
    // mGradientBg and mHeadStep keep the plain View type.
    target.mGradientBg = Utils.findRequiredView(source, R.id.gradient_bg, "field 'mGradientBg'");
    target.mHeadStep = Utils.findRequiredView(source, R.id.head_step, "field 'mHeadStep'");
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", ConstraintLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", RelativeLayout.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'mContinueBtn'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ColorArcProgressBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mAverageScore = Utils.findRequiredViewAsType(source, R.id.average_score, "field 'mAverageScore'", TextView.class);
    target.mScoreBg = Utils.findRequiredViewAsType(source, R.id.score_bg, "field 'mScoreBg'", FrameLayout.class);
    target.mLeftScore = Utils.findRequiredViewAsType(source, R.id.left_score, "field 'mLeftScore'", StateLabelText.class);
    target.mRightScore = Utils.findRequiredViewAsType(source, R.id.right_score, "field 'mRightScore'", StateLabelText.class);
    target.mBgWave = Utils.findRequiredViewAsType(source, R.id.bg_wave, "field 'mBgWave'", ImageView.class);
    // The button is fetched once as a plain View and then cast for the field, so the same object
    // is both the field value and the listener host.
    view = Utils.findRequiredView(source, R.id.btn_speak_info, "field 'mBtnSpeakInfo' and method 'onViewClicked'");
    target.mBtnSpeakInfo = Utils.castView(view, R.id.btn_speak_info, "field 'mBtnSpeakInfo'", FrameLayout.class);
    viewBtnSpeakInfo = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakingFinishActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGradientBg = null;
    target.mHeadStep = null;
    target.mHeaderContainer = null;
    target.mScrollLayout = null;
    target.mContinueBtn = null;
    target.mProgressBar = null;
    target.mScore = null;
    target.mRv = null;
    target.mAverageScore = null;
    target.mScoreBg = null;
    target.mLeftScore = null;
    target.mRightScore = null;
    target.mBgWave = null;
    target.mBtnSpeakInfo = null;

    // Detaching the listener breaks the path from the view back to the activity, which the
    // anonymous listener captures.
    viewBtnSpeakInfo.setOnClickListener(null);
    viewBtnSpeakInfo = null;
  }
}
