/*
 * Holds direct references to the three required views of the calendar layout, each found by id
 * once. Both inflate overloads create the layout and pass its root through bind, which either
 * builds the binding or throws, naming the first view it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CalendarViewPagerView;

public final class CalendarBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarViewPagerView calendarView;

  @NonNull
  public final View stepView;

  @NonNull
  public final HeaderBar headerBar;

  private CalendarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CalendarViewPagerView calenderView, @NonNull View headStep,
      @NonNull HeaderBar headerBarInCalendar) {
    this.rootView = rootView;
    this.calendarView = calenderView;
    this.stepView = headStep;
    this.headerBar = headerBarInCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so root is the layout's own top
    // view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding2 bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, and falling
    // through to the return means all three were found.
    missingId: {
      id = R.id.calender_view;
      CalendarViewPagerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.head_step;
      View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.header_bar_in_calendar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new CalendarBinding2((ConstraintLayout) rootView, calendarView, stepView, headerBar);
    }
    // getResourceName gives the form package:id/entry, for example ending in :id/head_step, so the
    // message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
