/*
 * Fills HeaderBar's view fields with child views found under a source view, and unbind sets them
 * back to null. The target is kept between the two calls, so unbind works once per binding; a
 * second call finds it null and throws.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public final class HeaderBar_ViewBinding implements Unbinder {
  private HeaderBar target;

  @UiThread
  public HeaderBar_ViewBinding(HeaderBar target) {
    // With a single argument, the header bar itself is searched for its child views.
    this(target, target);
  }

  @UiThread
  public HeaderBar_ViewBinding(HeaderBar target, View source) {
    this.target = target;

    // Every field but mMain is optional: a missing id leaves the field null. The quoted name only
    // appears in the error raised when a view is found but has the wrong type.
    target.mLeft = Utils.findOptionalViewAsType(source, R.id.headerBarLeft, "field 'mLeft'", ImageButton.class);
    target.mRightOne = Utils.findOptionalViewAsType(source, R.id.headerBarRight1, "field 'mRightOne'", ImageButton.class);
    target.mRightTwo = Utils.findOptionalViewAsType(source, R.id.headerBarRight2, "field 'mRightTwo'", ImageButton.class);
    target.mLessonHeartView = Utils.findOptionalViewAsType(source, R.id.headerHeartView, "field 'mLessonHeartView'", HeartView.class);
    target.mHeaderbarTitle = Utils.findOptionalViewAsType(source, R.id.headerBarTitle, "field 'mHeaderbarTitle'", TextView.class);
    target.mRightThree = Utils.findOptionalViewAsType(source, R.id.headerBarRight3, "field 'mRightThree'", ImageButton.class);
    target.mRightFour = Utils.findOptionalViewAsType(source, R.id.headerBarRight4, "field 'mRightFour'", ImageButton.class);
    // Plain lookup with no type check; a missing view also leaves null here.
    target.mMain = source.findViewById(R.id.headerBarMain);
    target.lable = Utils.findOptionalViewAsType(source, R.id.lable, "field 'lable'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the header bar afterwards.
    this.target = null;

    target.mLeft = null;
    target.mRightOne = null;
    target.mRightTwo = null;
    target.mLessonHeartView = null;
    target.mHeaderbarTitle = null;
    target.mRightThree = null;
    target.mRightFour = null;
    target.mMain = null;
    target.lable = null;
  }
}
