/*
 * Connects ActiveDaysView's package-private view fields to the inflated views and disconnects them
 * again. The constructor looks up seven ids under the source view and casts each one to its
 * field's type. unbind sets the same seven fields to null and drops the target, so each binding
 * can be released only once.
 */
package com.teltatro.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ActiveDaysView_ViewBinding implements Unbinder {
  private ActiveDaysView target;

  @UiThread
  public ActiveDaysView_ViewBinding(ActiveDaysView target) {
    // The view serves both as the object that receives the fields and as the root to search,
    // because its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public ActiveDaysView_ViewBinding(ActiveDaysView target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.mActiveTotalDays = Utils.findRequiredViewAsType(source, R.id.tv_total_active_days, "field 'mActiveTotalDays'", AppCompatTextView.class);
    target.mActiveLayout = Utils.findRequiredViewAsType(source, R.id.row_left_layout, "field 'mActiveLayout'", LinearLayout.class);
    target.mThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_this_month_text, "field 'mThisMonth'", AppCompatTextView.class);
    target.mThisMonthLayout = Utils.findRequiredViewAsType(source, R.id.row_middle_layout, "field 'mThisMonthLayout'", LinearLayout.class);
    target.mLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_month_text, "field 'mLastMonth'", AppCompatTextView.class);
    target.mLastMonthLayout = Utils.findRequiredViewAsType(source, R.id.row_right_layout, "field 'mLastMonthLayout'", LinearLayout.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.active_data_layout, "field 'mDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveDaysView target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActiveTotalDays = null;
    target.mActiveLayout = null;
    target.mThisMonth = null;
    target.mThisMonthLayout = null;
    target.mLastMonth = null;
    target.mLastMonthLayout = null;
    target.mDetailLayout = null;
  }
}
