/*
 * Binding that finds mLabelTxt and mLabelContainer by id in a source view with type checks,
 * throwing if either is missing or of the wrong type. unbind nulls both fields and throws on a
 * second call.
 */
package com.teltatro.immerse.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public class LabelText_ViewBinding implements Unbinder {
  private LabelText target;

  @UiThread
  public LabelText_ViewBinding(LabelText target) {
    // The label itself is the source, matching ButterKnife.bind(this) in initView.
    this(target, target);
  }

  @UiThread
  public LabelText_ViewBinding(LabelText target, View source) {
    this.target = target;

    target.mLabelTxt = Utils.findRequiredViewAsType(source, R.id.lt_txt, "field 'mLabelTxt'", TextView.class);
    target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'mLabelContainer'", RCRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelTxt = null;
    target.mLabelContainer = null;
  }
}
