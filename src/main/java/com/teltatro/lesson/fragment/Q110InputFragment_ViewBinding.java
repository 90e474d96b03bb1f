/*
 * Fills the bound view fields of a Q110InputFragment from an inflated layout and clears them
 * again; ButterKnife.bind in Q110InputFragment.onCreateView returns an instance of it. Compared
 * with the Q109 binding it also sets mSenHanzi and mKeyboardStep, and binds mKeyboardContainer as
 * a LinearLayout.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.UnderlineTexView;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.FlowLayout;

public class Q110InputFragment_ViewBinding implements Unbinder {
  private Q110InputFragment target;

  /**
   * Every lookup is required: a missing id throws an IllegalStateException naming the field, and
   * typed lookups also fail when the view is of another class. mStep and mKeyboardStep are plain
   * Views, so they use findRequiredView without a type check.
   */
  @UiThread
  public Q110InputFragment_ViewBinding(Q110InputFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.question_110_title, "field 'mTitle'", TextView.class);
    target.mContainer1 = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mContainer1'", RelativeLayout.class);
    target.mBlank = Utils.findRequiredViewAsType(source, R.id.ques_sentence, "field 'mBlank'", FlowLayout.class);
    target.mSenHanzi = Utils.findRequiredViewAsType(source, R.id.ques_sen_hanzi, "field 'mSenHanzi'", UnderlineTexView.class);
    target.mSenTrans = Utils.findRequiredViewAsType(source, R.id.ques_sen_trans, "field 'mSenTrans'", TextView.class);
    target.mContainer2 = Utils.findRequiredViewAsType(source, R.id.top_sec, "field 'mContainer2'", RelativeLayout.class);
    target.mStep = Utils.findRequiredView(source, R.id.q_step, "field 'mStep'");
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mMainContainer'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.check_scroll, "field 'mScroll'", ScrollView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_110, "field 'mKeyboard'", CustomKeyboardView.class);
    target.mKeyboardStep = Utils.findRequiredView(source, R.id.keyboard_step, "field 'mKeyboardStep'");
    target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.keyboard_container, "field 'mKeyboardContainer'", LinearLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.question_main, "field 'mMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q110InputFragment target = this.target;
    // Only one unbind is allowed per binding: target is cleared right after this check, so a
    // repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen fields the constructor set, so the fragment holds no view references once
    // unbinding has run from onDestroyView.
    target.mTitle = null;
    target.mContainer1 = null;
    target.mBlank = null;
    target.mSenHanzi = null;
    target.mSenTrans = null;
    target.mContainer2 = null;
    target.mStep = null;
    target.mMainContainer = null;
    target.mScroll = null;
    target.mKeyboard = null;
    target.mKeyboardStep = null;
    target.mKeyboardContainer = null;
    target.mMain = null;
  }
}
