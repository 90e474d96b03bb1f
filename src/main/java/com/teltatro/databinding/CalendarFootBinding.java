/*
 * Binds a layout whose root is a FrameLayout and exposes that one view twice, as getRoot() and as
 * footInCanlendar, because bind casts the same root for both. Both inflate overloads expand the
 * layout without attaching it, add it to the parent only when asked, and then hand the root to
 * bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CalendarFootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout footInCanlendar;

  private CalendarFootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout footInCanlendar) {
    this.rootView = rootView;
    this.footInCanlendar = footInCanlendar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; when attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(2131558657, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout footInCanlendar = (FrameLayout) rootView;

    return new CalendarFootBinding((FrameLayout) rootView, footInCanlendar);
  }
}
