/*
 * Binds the reading-practice screen's views to the fields of a ReadingPracticeActivity and wires
 * its click handlers, using Butter Knife's Utils lookups. The constructor resolves every view by
 * id from a source view and assigns it straight onto the activity's fields. Two of those views,
 * the close button and the loading mask, also get debounced click listeners that call back into
 * the activity. unbind reverses this once: it clears every field and listener, and it throws if it
 * is called again.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.SpeakingPractiseButton;
import com.teltatro.views.widgets.WaveformView;

public class ReadingPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks bindings that were already cleared.
   */
  private ReadingPracticeActivity activity;

  /**
   * Kept only so unbind can detach the listener; the activity field alone holds the cast
   * RelativeLayout.
   */
  private View closeView;

  private View loadingMaskView;

  /**
   * The window's decor view is used as the lookup root, so the activity must have set its content
   * view before this runs, or the required lookups fail.
   */
  @UiThread
  public ReadingPracticeActivity_ViewBinding(ReadingPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingPracticeActivity_ViewBinding(final ReadingPracticeActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description goes into that error message.
    activity.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.word_list, "field 'mFlowLayout'", PowerFlowLayout.class);
    activity.mSpeaker = Utils.findRequiredViewAsType(source, R.id.speak_btn, "field 'mSpeaker'", CustomButton.class);
    activity.mRecordController = Utils.findRequiredViewAsType(source, R.id.record_controller, "field 'mRecordController'", AudioController.class);
    activity.mFirstBtn = Utils.findRequiredViewAsType(source, R.id.first_btn, "field 'mFirstBtn'", SpeakingPractiseButton.class);
    activity.mSecondBtn = Utils.findRequiredViewAsType(source, R.id.second_btn, "field 'mSecondBtn'", SpeakingPractiseButton.class);
    activity.mThirdBtn = Utils.findRequiredViewAsType(source, R.id.third_btn, "field 'mThirdBtn'", SpeakingPractiseButton.class);
    activity.mScoreGoodTip = Utils.findRequiredViewAsType(source, R.id.score_good_tip, "field 'mScoreGoodTip'", TextView.class);
    activity.mScoreNormalTip = Utils.findRequiredViewAsType(source, R.id.score_normal_tip, "field 'mScoreNormalTip'", TextView.class);
    activity.mScoreBadTip = Utils.findRequiredViewAsType(source, R.id.score_bad_tip, "field 'mScoreBadTip'", TextView.class);
    // Looked up untyped first because the same view needs both the typed field and a click
    // listener.
    View view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    activity.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", RelativeLayout.class);
    closeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a double tap closes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The close handler receives the clicked view, so onViewClicked(View) can tell which view
        // fired.
        activity.onViewClicked(p0);
      }
    });
    activity.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    activity.mWave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWave'", WaveformView.class);
    activity.mControlContainer = Utils.findRequiredViewAsType(source, R.id.speak_btn_container, "field 'mControlContainer'", FrameLayout.class);
    activity.mRecordRemainder = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'mRecordRemainder'", TextView.class);
    activity.mRecordRemainderContainer = Utils.findRequiredViewAsType(source, R.id.time_left_container, "field 'mRecordRemainderContainer'", FrameLayout.class);
    activity.mGuideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'mGuideline2'", Guideline.class);
    activity.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_mask, "field 'mLoadingMask' and method 'onViewClicked'");
    activity.mLoadingMask = Utils.castView(view, R.id.loading_mask, "field 'mLoadingMask'", HCProgressBar.class);
    loadingMaskView = view;
    // Setting a listener makes the mask clickable, so taps on it are consumed and do not reach
    // views underneath while it is shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, unlike the close button, so the handler gets no view.
        activity.onViewClicked();
      }
    });
    activity.mFlowLayoutContainer = Utils.findRequiredViewAsType(source, R.id.word_list_container, "field 'mFlowLayoutContainer'", FrameLayout.class);
    activity.mRestartBtn = Utils.findRequiredViewAsType(source, R.id.restart_btn, "field 'mRestartBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingPracticeActivity target = activity;
    // A second unbind fails fast here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as unbound even while cleanup is still
    // running.
    activity = null;

    target.mFlowLayout = null;
    target.mSpeaker = null;
    target.mRecordController = null;
    target.mFirstBtn = null;
    target.mSecondBtn = null;
    target.mThirdBtn = null;
    target.mScoreGoodTip = null;
    target.mScoreNormalTip = null;
    target.mScoreBadTip = null;
    target.mCloseBtn = null;
    target.mGuideline = null;
    target.mWave = null;
    target.mControlContainer = null;
    target.mRecordRemainder = null;
    target.mRecordRemainderContainer = null;
    target.mGuideline2 = null;
    target.mMainContainer = null;
    target.mLoadingMask = null;
    target.mFlowLayoutContainer = null;
    target.mRestartBtn = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer reach it after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    loadingMaskView.setOnClickListener(null);
    loadingMaskView = null;
  }
}
