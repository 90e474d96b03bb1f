/*
 * Binds the views of a Q27ListeningAndSpeakingFragment layout into its fields, and wires six of
 * them to the fragment's single onViewClicked(View) method. Each lookup throws, naming the quoted
 * field, when the id is missing from source or the view has the wrong type. The six clickable
 * views are also kept in this binding's own fields, so that unbind can clear the fragment's fields
 * and then detach every listener. unbind may run only once, since a second call throws.
 */
package com.teltatro.lesson.fragment;

import com.teltatro.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HintCard;
import com.teltatro.views.widgets.WaveformView;
import com.zalsalix.ui.SpeakingResultCard;
import com.zalsalix.ui.SpeakingTip;

public class Q27ListeningAndSpeakingFragment_ViewBinding implements Unbinder {
  private Q27ListeningAndSpeakingFragment target;

  /**
   * Each of these six fields holds a view that got a click listener in the constructor, and unbind
   * removes those listeners through them.
   */
  private View viewRecordRemainder;

  private View viewWave;

  private View viewHintBtn;

  private View viewMainContainer;

  private View viewHint;

  private View viewSkipBtn;

  @UiThread
  public Q27ListeningAndSpeakingFragment_ViewBinding(final Q27ListeningAndSpeakingFragment target,
      View source) {
    this.target = target;

    View view;
    target.mStep = Utils.findRequiredViewAsType(source, R.id.mStep, "field 'mStep'", Space.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.mSpeaker, "field 'mSpeaker'", CustomButton.class);
    target.mSlowPlayBtn = Utils.findRequiredViewAsType(source, R.id.mSlowPlayBtn, "field 'mSlowPlayBtn'", CustomButton.class);
    // Every clickable view is found once, stored in its fragment field, and then given the
    // listener. This keeps the field and the click target the same object.
    view = Utils.findRequiredView(source, R.id.mRecordRemainder, "field 'mRecordRemainder' and method 'onViewClicked'");
    target.mRecordRemainder = Utils.castView(view, R.id.mRecordRemainder, "field 'mRecordRemainder'", TextView.class);
    viewRecordRemainder = view;
    // All six listeners pass the clicked view to the same onViewClicked(View) method, so the
    // fragment must tell the source apart by the view it receives. Debouncing drops rapid repeat
    // taps on each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecordRemainderContainer = Utils.findRequiredViewAsType(source, R.id.mRecordRemainderContainer, "field 'mRecordRemainderContainer'", FrameLayout.class);
    target.mAudionController = Utils.findRequiredViewAsType(source, R.id.mAudionController, "field 'mAudionController'", AudioController.class);
    // The waveform view is clickable as well as visual, and its taps reach the same handler.
    view = Utils.findRequiredView(source, R.id.mWave, "field 'mWave' and method 'onViewClicked'");
    target.mWave = Utils.castView(view, R.id.mWave, "field 'mWave'", WaveformView.class);
    viewWave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mControlContainer = Utils.findRequiredViewAsType(source, R.id.mControlContainer, "field 'mControlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mHintBtn, "field 'mHintBtn' and method 'onViewClicked'");
    target.mHintBtn = Utils.castView(view, R.id.mHintBtn, "field 'mHintBtn'", ImageView.class);
    viewHintBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mResult = Utils.findRequiredViewAsType(source, R.id.mResult, "field 'mResult'", SpeakingResultCard.class);
    // The whole main container takes clicks, so taps that miss the other clickable views reach the
    // handler as this view.
    view = Utils.findRequiredView(source, R.id.mMainContainer, "field 'mMainContainer' and method 'onViewClicked'");
    target.mMainContainer = Utils.castView(view, R.id.mMainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    viewMainContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHint, "field 'mHint' and method 'onViewClicked'");
    target.mHint = Utils.castView(view, R.id.mHint, "field 'mHint'", HintCard.class);
    viewHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The skip button is the sixth and last view wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mSkipBtn, "field 'mSkipBtn' and method 'onViewClicked'");
    target.mSkipBtn = Utils.castView(view, R.id.mSkipBtn, "field 'mSkipBtn'", TextView.class);
    viewSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mThumb = Utils.findRequiredViewAsType(source, R.id.mThumb, "field 'mThumb'", LottieAnimationView.class);
    // TipsLayout is bound under its field name as it stands, with a matching id.
    target.TipsLayout = Utils.findRequiredViewAsType(source, R.id.TipsLayout, "field 'TipsLayout'", SpeakingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q27ListeningAndSpeakingFragment target = this.target;
    // Refuses a second call. target is cleared first, so a repeat cannot null the fields twice or
    // touch views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all sixteen bound fields, which releases the fragment's hold on the layout's views.
    target.mStep = null;
    target.mTitle = null;
    target.mSpeaker = null;
    target.mSlowPlayBtn = null;
    target.mRecordRemainder = null;
    target.mRecordRemainderContainer = null;
    target.mAudionController = null;
    target.mWave = null;
    target.mControlContainer = null;
    target.mHintBtn = null;
    target.mResult = null;
    target.mMainContainer = null;
    target.mHint = null;
    target.mSkipBtn = null;
    target.mThumb = null;
    target.TipsLayout = null;

    // Each listener captures the fragment, so removing all six stops the views from keeping it
    // alive. The stored views are then dropped as well.
    viewRecordRemainder.setOnClickListener(null);
    viewRecordRemainder = null;
    viewWave.setOnClickListener(null);
    viewWave = null;
    viewHintBtn.setOnClickListener(null);
    viewHintBtn = null;
    viewMainContainer.setOnClickListener(null);
    viewMainContainer = null;
    viewHint.setOnClickListener(null);
    viewHint = null;
    viewSkipBtn.setOnClickListener(null);
    viewSkipBtn = null;
  }
}
