/*
 * Binds the calendar screen's header bar, calendar pager and header step view to CalendarActivity,
 * and unbind clears them again. Every lookup here is optional, so a layout without one of these
 * ids leaves that field null instead of failing at bind time.
 */
package com.teltatro.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CalendarViewPagerView;

public final class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, but still fails if a view with
    // that id has the wrong class.
    target.mHeaderBar = Utils.findOptionalViewAsType(source, 2131363295, "field 'mHeaderBar'", HeaderBar.class);
    target.mCalenderView = Utils.findOptionalViewAsType(source, R.id.calender_view, "field 'mCalenderView'", CalendarViewPagerView.class);
    // Plain findViewById does no type check, so mHeadStep gets whatever view carries this id, or
    // null.
    target.mHeadStep = source.findViewById(R.id.head_step);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mCalenderView = null;
    target.mHeadStep = null;
  }
}
