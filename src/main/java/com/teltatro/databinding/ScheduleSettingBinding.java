/*
 * Gives typed access to the schedule_setting layout, including two wheel views and a switch.
 * inflate builds the view tree and passes the root to bind, which looks up ten children by id in
 * field order and throws a NullPointerException naming the first id not found. mainContainer is
 * not looked up: it is the root cast to RelativeLayout, so it and getRoot() return the same
 * object. A binding exists only when every lookup succeeded, which is what lets every field be
 * non-null.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antistatic.spinnerwheel.WheelVerticalView;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;

public final class ScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final WheelVerticalView hour;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final WheelVerticalView mins;

  @NonNull
  public final RelativeLayout schedule;

  @NonNull
  public final RelativeLayout selectWeeks;

  @NonNull
  public final LinearLayout selectWeeksContainer;

  @NonNull
  public final Switch switchSchedule;

  @NonNull
  public final LinearLayout weekItemHolder;

  @NonNull
  public final RelativeLayout wheelContainer;

  private ScheduleSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateContainer, @NonNull HeaderBar headerBar,
      @NonNull WheelVerticalView hour, @NonNull RelativeLayout mainContainer,
      @NonNull WheelVerticalView mins, @NonNull RelativeLayout scheldule,
      @NonNull RelativeLayout selectWeeks, @NonNull LinearLayout selectWeeksContainer,
      @NonNull Switch switchScheldule, @NonNull LinearLayout weekItemHolder,
      @NonNull RelativeLayout wheelContainer) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.headerBar = headerBar;
    this.hour = hour;
    this.mainContainer = mainContainer;
    this.mins = mins;
    this.schedule = scheldule;
    this.selectWeeks = selectWeeks;
    this.selectWeeksContainer = selectWeeksContainer;
    this.switchSchedule = switchScheldule;
    this.weekItemHolder = weekItemHolder;
    this.wheelContainer = wheelContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent. The root is then
    // attached by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSettingBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in id.
    int id;
    missingId: {
      id = R.id.date_container;
      // findChildViewById searches the children of rootView, not rootView itself, so none of these
      // ids may belong to the root.
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelVerticalView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no id is set and no null check is needed.
      // A root that is not a RelativeLayout throws ClassCastException here, before mins is looked
      // up.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.mins;
      WheelVerticalView mins = ViewBindings.findChildViewById(rootView, id);
      if (mins == null) {
        break missingId;
      }

      id = R.id.schedule;
      RelativeLayout scheldule = ViewBindings.findChildViewById(rootView, id);
      if (scheldule == null) {
        break missingId;
      }

      id = R.id.select_weeks;
      RelativeLayout selectWeeks = ViewBindings.findChildViewById(rootView, id);
      if (selectWeeks == null) {
        break missingId;
      }

      id = R.id.select_weeks_container;
      LinearLayout selectWeeksContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectWeeksContainer == null) {
        break missingId;
      }

      id = R.id.switch_schedule;
      Switch switchScheldule = ViewBindings.findChildViewById(rootView, id);
      if (switchScheldule == null) {
        break missingId;
      }

      id = R.id.weekItemHolder;
      LinearLayout weekItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (weekItemHolder == null) {
        break missingId;
      }

      id = R.id.wheel_container;
      RelativeLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as mainContainer.
      return new ScheduleSettingBinding((RelativeLayout) rootView, dateContainer, headerBar, hour,
          mainContainer, mins, scheldule, selectWeeks, selectWeeksContainer, switchScheldule,
          weekItemHolder, wheelContainer);
    }
    // id still holds the id whose lookup failed. For example, if switch_schedule is missing, the
    // seven lookups before it succeeded, mainContainer was taken from the root, and the message
    // names switch_schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
