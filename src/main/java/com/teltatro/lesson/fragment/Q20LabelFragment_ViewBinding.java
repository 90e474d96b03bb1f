/*
 * Connects the view fields of Q20LabelFragment to views in its layout by id. It uses optional
 * lookups, so an id absent from the layout leaves the field null instead of failing. Only field
 * assignment happens here and no click listeners are set, so unbind has only fields to clear. Code
 * reading these fields has to allow for null, since which views exist depends on the layout that
 * was inflated.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q20LabelFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where null marks the binding as already released.
   */
  private Q20LabelFragment target;

  /**
   * Runs on the UI thread against the fragment's root view. Each field takes the view with its id,
   * cast to the stated type, or null when the id is not found.
   */
  @UiThread
  public Q20LabelFragment_ViewBinding(Q20LabelFragment target, View source) {
    this.target = target;

    // Three speaker and slow-play button pairs are all looked up; any not present in this layout
    // stay null.
    target.mSpeakerLarge = Utils.findOptionalViewAsType(source, R.id.speaker_btn_large, "field 'mSpeakerLarge'", CustomButton.class);
    target.mSlowPlayBtnLarge = Utils.findOptionalViewAsType(source, R.id.slow_play_btn_large, "field 'mSlowPlayBtnLarge'", CustomButton.class);
    target.mSpeaker20 = Utils.findOptionalViewAsType(source, R.id.speaker_btn_2_0, "field 'mSpeaker20'", CustomButton.class);
    target.slowPlayBtn20 = Utils.findOptionalViewAsType(source, R.id.slow_play_btn2_0, "field 'slowPlayBtn20'", CustomButton.class);
    target.mSpeaker56 = Utils.findOptionalViewAsType(source, R.id.speaker_btn_5_6, "field 'mSpeaker56'", CustomButton.class);
    target.slowPlayBtn56 = Utils.findOptionalViewAsType(source, R.id.slow_play_btn5_6, "field 'slowPlayBtn56'", CustomButton.class);
    target.t56Layout = Utils.findOptionalViewAsType(source, R.id.t5_6layout, "field 't56Layout'", LinearLayout.class);
    target.imgView = Utils.findOptionalViewAsType(source, R.id.question_img, "field 'imgView'", RCImageView.class);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.text_title1, "field 'mTitle'", TextView.class);
    target.questionTitle = Utils.findOptionalViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.mAnswerArea = Utils.findOptionalViewAsType(source, R.id.layout_answer_area, "field 'mAnswerArea'", PowerFlowLayout.class);
    target.mLabelContainer = Utils.findOptionalViewAsType(source, R.id.label_container, "field 'mLabelContainer'", RelativeLayout.class);
    target.mTest = Utils.findOptionalViewAsType(source, R.id.btn_test, "field 'mTest'", LabelButton.class);
    target.mPickArea = Utils.findOptionalViewAsType(source, R.id.layout_pick_area, "field 'mPickArea'", PowerFlowLayout.class);
    target.mScrollView = Utils.findOptionalViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mGlobalTipView = Utils.findOptionalViewAsType(source, R.id.global_font_layout, "field 'mGlobalTipView'", RelativeLayout.class);
    // Here mMain is a ToolTipRelativeLayout, unlike the ScrollView with the same field name in
    // Q202GrammarCardFragment.
    target.mMain = Utils.findOptionalViewAsType(source, R.id.main, "field 'mMain'", ToolTipRelativeLayout.class);
    target.mInputView = Utils.findOptionalViewAsType(source, R.id.input, "field 'mInputView'", InputViewInLabelQuestion.class);
    target.mPickContainer = Utils.findOptionalViewAsType(source, R.id.pick_area_container, "field 'mPickContainer'", FrameLayout.class);
    target.mScrollLayout = Utils.findOptionalViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", LinearLayout.class);
    target.mScrollHeader = Utils.findOptionalViewAsType(source, R.id.scroll_header, "field 'mScrollHeader'", ConstraintLayout.class);
    target.toneInputView = Utils.findOptionalViewAsType(source, R.id.tone_input_view, "field 'toneInputView'", ToneInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q20LabelFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so after unbinding the fragment holds no
    // view from the destroyed layout.
    target.mSpeakerLarge = null;
    target.mSlowPlayBtnLarge = null;
    target.mSpeaker20 = null;
    target.slowPlayBtn20 = null;
    target.mSpeaker56 = null;
    target.slowPlayBtn56 = null;
    target.t56Layout = null;
    target.imgView = null;
    target.mTitle = null;
    target.questionTitle = null;
    target.mAnswerArea = null;
    target.mLabelContainer = null;
    target.mTest = null;
    target.mPickArea = null;
    target.mScrollView = null;
    target.mGlobalTipView = null;
    target.mMain = null;
    target.mInputView = null;
    target.mPickContainer = null;
    target.mScrollLayout = null;
    target.mScrollHeader = null;
    target.toneInputView = null;
  }
}
