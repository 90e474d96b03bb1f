/*
 * Copies views out of an inflated layout into the fields of a Q109InputFragment and later clears
 * them again, following the ButterKnife Unbinder contract. The constructor looks up each view by
 * resource id and type, and unbind releases the same fields so the fragment keeps no views after
 * its layout is gone.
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

public class Q109InputFragment_ViewBinding implements Unbinder {
  private Q109InputFragment target;

  /**
   * Each lookup is required: ButterKnife's Utils throws an IllegalStateException naming the field
   * when the id is absent from source, and findRequiredViewAsType also fails when the view is not
   * of the given class. mStep uses findRequiredView because its field is a plain View.
   */
  @UiThread
  public Q109InputFragment_ViewBinding(Q109InputFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.question_110_title, "field 'mTitle'", UnderlineTexView.class);
    target.mContainer1 = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mContainer1'", RelativeLayout.class);
    target.mBlank = Utils.findRequiredViewAsType(source, R.id.ques_sentence, "field 'mBlank'", FlowLayout.class);
    target.mSenTrans = Utils.findRequiredViewAsType(source, R.id.ques_sen_trans, "field 'mSenTrans'", TextView.class);
    target.mContainer2 = Utils.findRequiredViewAsType(source, R.id.top_sec, "field 'mContainer2'", RelativeLayout.class);
    target.mStep = Utils.findRequiredView(source, R.id.q_step, "field 'mStep'");
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mMainContainer'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.check_scroll, "field 'mScroll'", ScrollView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_110, "field 'mKeyboard'", CustomKeyboardView.class);
    target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.keyboard_container, "field 'mKeyboardContainer'", RelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.question_main, "field 'mMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q109InputFragment target = this.target;
    // A binding can be unbound only once: target is cleared right after this check, so a second
    // call throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eleven fields the constructor set, so the fragment holds no view references
    // after unbinding.
    target.mTitle = null;
    target.mContainer1 = null;
    target.mBlank = null;
    target.mSenTrans = null;
    target.mContainer2 = null;
    target.mStep = null;
    target.mMainContainer = null;
    target.mScroll = null;
    target.mKeyboard = null;
    target.mKeyboardContainer = null;
    target.mMain = null;
  }
}
