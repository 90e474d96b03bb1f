/*
 * ButterKnife binding for BasePlanFragment. The constructor finds each view in the source by id
 * and assigns it to the fragment's matching field. unbind nulls those same fields and drops the
 * target, so a second unbind throws and rebinding needs a new instance. The ids and fields here
 * must match the fragment's @BindView annotations.
 */
package com.teltatro.immerse.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public class BasePlanFragment_ViewBinding implements Unbinder {
  private BasePlanFragment target;

  @UiThread
  public BasePlanFragment_ViewBinding(BasePlanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and its
    // message names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mSubTitle'", TextView.class);
    // mStep and mHeaderStep are plain View fields, so no type check or cast is needed.
    target.mStep = Utils.findRequiredView(source, R.id.step, "field 'mStep'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mHeaderStep = Utils.findRequiredView(source, R.id.immerse_header_step, "field 'mHeaderStep'");
    target.mLessonListBack = Utils.findRequiredViewAsType(source, R.id.lesson_list_back, "field 'mLessonListBack'", ImageButton.class);
    target.mRealHeaderBar = Utils.findRequiredViewAsType(source, R.id.lesson_list_header_real, "field 'mRealHeaderBar'", RelativeLayout.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.lesson_list_header_container, "field 'mHeaderContainer'", LinearLayout.class);
    target.mNotification = Utils.findRequiredViewAsType(source, R.id.lesson_list_notification, "field 'mNotification'", NotificationLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.lesson_list_progress, "field 'mProgressBar'", HCProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePlanFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind hit the guard above.
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
    target.mStep = null;
    target.mRv = null;
    target.mScrollView = null;
    target.mHeaderStep = null;
    target.mLessonListBack = null;
    target.mRealHeaderBar = null;
    target.mHeaderContainer = null;
    target.mNotification = null;
    target.mProgressBar = null;
  }
}
