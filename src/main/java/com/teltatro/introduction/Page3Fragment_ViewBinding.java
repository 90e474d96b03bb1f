/*
 * Binds Page3Fragment's view fields to views in an inflated layout and sends clicks on four of
 * them to onViewClicked. The constructor looks up each id under source, casts it and stores it on
 * the target. It also keeps the four clickable views in its own fields. Later, unbind nulls the
 * target's fields and then uses those kept views to remove the listeners. The binding holds the
 * target until unbind, which may run only once.
 */
package com.teltatro.introduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.ExplodeView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class Page3Fragment_ViewBinding implements Unbinder {
  private Page3Fragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after it has
   * cleared the target's fields.
   */
  private View quetionWordContainerView;

  private View option1TextView;

  private View option2TextView;

  private View speakerMaskView;

  /**
   * Every id must exist under source with the expected type. If one does not, the lookup fails
   * with an error that names the field, using the quoted description.
   */
  @UiThread
  public Page3Fragment_ViewBinding(final Page3Fragment target, View source) {
    this.target = target;

    View view;
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", LinearLayout.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mQuestionWord = Utils.findRequiredViewAsType(source, R.id.question_word, "field 'mQuestionWord'", TextView.class);
    // The lookup and the cast are separate steps here because the uncast view is also stored in a
    // field below and given a click listener.
    view = Utils.findRequiredView(source, R.id.quetion_word_container, "field 'mQuetionWordContainer' and method 'onViewClicked'");
    target.mQuetionWordContainer = Utils.castView(view, R.id.quetion_word_container, "field 'mQuetionWordContainer'", RCRelativeLayout.class);
    quetionWordContainerView = view;
    // All four clickable views share target.onViewClicked, which receives the clicked view so it
    // can tell them apart. The debouncing listener drops further clicks that arrive before the
    // reset it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'mSpeaker'", ImageView.class);
    target.mSpeakerContainer = Utils.findRequiredViewAsType(source, R.id.speaker_container, "field 'mSpeakerContainer'", RCRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.option1_text, "field 'mOption1Text' and method 'onViewClicked'");
    target.mOption1Text = Utils.castView(view, R.id.option1_text, "field 'mOption1Text'", TextView.class);
    option1TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOption1 = Utils.findRequiredViewAsType(source, R.id.option1, "field 'mOption1'", CardView.class);
    view = Utils.findRequiredView(source, R.id.option2_text, "field 'mOption2Text' and method 'onViewClicked'");
    target.mOption2Text = Utils.castView(view, R.id.option2_text, "field 'mOption2Text'", TextView.class);
    option2TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOption2 = Utils.findRequiredViewAsType(source, R.id.option2, "field 'mOption2'", CardView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mAnswerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'mAnswerLayout'", ConstraintLayout.class);
    target.mNiChar = Utils.findRequiredViewAsType(source, R.id.ni_char, "field 'mNiChar'", TextView.class);
    target.mHaoChar = Utils.findRequiredViewAsType(source, R.id.hao_char, "field 'mHaoChar'", TextView.class);
    target.mNiPy = Utils.findRequiredViewAsType(source, R.id.ni_py, "field 'mNiPy'", TextView.class);
    target.mHaoPy = Utils.findRequiredViewAsType(source, R.id.hao_py, "field 'mHaoPy'", TextView.class);
    target.mDisplayLayout = Utils.findRequiredViewAsType(source, R.id.display_layout, "field 'mDisplayLayout'", ConstraintLayout.class);
    // This field is a plain View, so no cast is done.
    target.mStep = Utils.findRequiredView(source, R.id.step, "field 'mStep'");
    target.mExplode1 = Utils.findRequiredViewAsType(source, R.id.explode_1, "field 'mExplode1'", ExplodeView.class);
    target.mExplode2 = Utils.findRequiredViewAsType(source, R.id.explode_2, "field 'mExplode2'", ExplodeView.class);
    // The view is stored uncast twice: once on the target and once here for unbind.
    view = Utils.findRequiredView(source, R.id.speaker_mask, "field 'mSpeakerMask' and method 'onViewClicked'");
    target.mSpeakerMask = view;
    speakerMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets this.target to null first, so a second call throws instead of running the cleanup again.
   */
  @Override
  @CallSuper
  public void unbind() {
    Page3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mTv2 = null;
    target.mHeadLayout = null;
    target.mTv3 = null;
    target.mQuestionWord = null;
    target.mQuetionWordContainer = null;
    target.mSpeaker = null;
    target.mSpeakerContainer = null;
    target.mOption1Text = null;
    target.mOption1 = null;
    target.mOption2Text = null;
    target.mOption2 = null;
    target.mHint = null;
    target.mAnswerLayout = null;
    target.mNiChar = null;
    target.mHaoChar = null;
    target.mNiPy = null;
    target.mHaoPy = null;
    target.mDisplayLayout = null;
    target.mStep = null;
    target.mExplode1 = null;
    target.mExplode2 = null;
    target.mSpeakerMask = null;

    // Each listener holds the target. Removing them stops clicks from reaching a fragment whose
    // views are gone.
    quetionWordContainerView.setOnClickListener(null);
    quetionWordContainerView = null;
    option1TextView.setOnClickListener(null);
    option1TextView = null;
    option2TextView.setOnClickListener(null);
    option2TextView = null;
    speakerMaskView.setOnClickListener(null);
    speakerMaskView = null;
  }
}
