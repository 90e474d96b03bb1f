/*
 * Connects each view field of Q202GrammarCardFragment to the view with the matching id in the
 * inflated layout. It also wires the speaker, remember and forget views to the fragment's
 * onViewClicked. Every lookup is required, so a missing id or a view of another type fails during
 * construction rather than leaving a null field. unbind reverses the work: it nulls every field,
 * removes the three click listeners and clears the target, so a second call throws.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class Q202GrammarCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private Q202GrammarCardFragment target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View senSpeakerView;
  private View remeberBtnView;
  private View forgetBtnView;

  /**
   * Must run on the UI thread with the fragment's inflated root as source; fields are assigned
   * directly on the fragment.
   */
  @UiThread
  public Q202GrammarCardFragment_ViewBinding(final Q202GrammarCardFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleGrammar = Utils.findRequiredViewAsType(source, R.id.text_grammar_title, "field 'mTitleGrammar'", TextView.class);
    target.mContainer1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'mContainer1'", RelativeLayout.class);
    // One lookup serves both the field and the click binding, so its error message names both.
    view = Utils.findRequiredView(source, R.id.sen_speaker, "field 'mSenSpeaker' and method 'onViewClicked'");
    target.mSenSpeaker = Utils.castView(view, R.id.sen_speaker, "field 'mSenSpeaker'", RelativeLayout.class);
    senSpeakerView = view;
    // DebouncingOnClickListener drops a click that immediately follows another, then forwards the
    // tapped view to onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSenPinyin = Utils.findRequiredViewAsType(source, R.id.sen_pinyin, "field 'mSenPinyin'", TextView.class);
    target.mSenHanzi = Utils.findRequiredViewAsType(source, R.id.sen_hanzi, "field 'mSenHanzi'", TextView.class);
    target.mSenTrans = Utils.findRequiredViewAsType(source, R.id.sen_trans, "field 'mSenTrans'", TextView.class);
    target.mContainer2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'mContainer2'", RelativeLayout.class);
    target.mExplaination = Utils.findRequiredViewAsType(source, R.id.explaination, "field 'mExplaination'", TextView.class);
    target.mContainer3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'mContainer3'", RelativeLayout.class);
    target.mScrollviewLayout = Utils.findRequiredViewAsType(source, R.id.scrollview_layout, "field 'mScrollviewLayout'", LinearLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", ScrollView.class);
    // The remember button's field and click handler share one lookup, as the speaker's do.
    view = Utils.findRequiredView(source, R.id.remeber_btn, "field 'mRemeberBtn' and method 'onViewClicked'");
    target.mRemeberBtn = Utils.castView(view, R.id.remeber_btn, "field 'mRemeberBtn'", TextView.class);
    remeberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forget button follows the same pattern and leads to showAnswerCard through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.forget_btn, "field 'mForgetBtn' and method 'onViewClicked'");
    target.mForgetBtn = Utils.castView(view, R.id.forget_btn, "field 'mForgetBtn'", TextView.class);
    forgetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btn_container, "field 'mBottomBtnContainer'", LinearLayout.class);
    target.mFontGrammarTitle = Utils.findRequiredViewAsType(source, R.id.font_grammar_title, "field 'mFontGrammarTitle'", TextView.class);
    target.mFontContent = Utils.findRequiredViewAsType(source, R.id.font_content, "field 'mFontContent'", LinearLayout.class);
    target.mHintGrammar = Utils.findRequiredViewAsType(source, R.id.hint_grammar, "field 'mHintGrammar'", TextView.class);
    target.mFontLayout = Utils.findRequiredViewAsType(source, R.id.font_layout, "field 'mFontLayout'", RelativeLayout.class);
    target.mSenLiteralTrans = Utils.findRequiredViewAsType(source, R.id.sen_literal_trans, "field 'mSenLiteralTrans'", TextView.class);
    target.mSenSpeakerIcon = Utils.findRequiredViewAsType(source, R.id.sen_speaker_icon, "field 'mSenSpeakerIcon'", ImageView.class);
    target.mSenAuthenticTrans = Utils.findRequiredViewAsType(source, R.id.sen_authentic_trans, "field 'mSenAuthenticTrans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q202GrammarCardFragment target = this.target;
    // Calling unbind twice throws IllegalStateException here instead of failing later on a null
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleGrammar = null;
    target.mContainer1 = null;
    target.mSenSpeaker = null;
    target.mSenPinyin = null;
    target.mSenHanzi = null;
    target.mSenTrans = null;
    target.mContainer2 = null;
    target.mExplaination = null;
    target.mContainer3 = null;
    target.mScrollviewLayout = null;
    target.mMain = null;
    target.mRemeberBtn = null;
    target.mForgetBtn = null;
    target.mBottomBtnContainer = null;
    target.mFontGrammarTitle = null;
    target.mFontContent = null;
    target.mHintGrammar = null;
    target.mFontLayout = null;
    target.mSenLiteralTrans = null;
    target.mSenSpeakerIcon = null;
    target.mSenAuthenticTrans = null;

    // Listeners are removed so the retained views no longer point back at the fragment after
    // unbinding.
    senSpeakerView.setOnClickListener(null);
    senSpeakerView = null;
    remeberBtnView.setOnClickListener(null);
    remeberBtnView = null;
    forgetBtnView.setOnClickListener(null);
    forgetBtnView = null;
  }
}
