/*
 * Wraps a layout whose root is itself a NotificationLayout. bind needs no child lookups and
 * exposes that same object twice, through getRoot and through the notification field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.views.widgets.NotificationLayout;

public final class NotificationBinding3 implements ViewBinding {
  @NonNull
  private final NotificationLayout rootView;

  @NonNull
  public final NotificationLayout notification;

  private NotificationBinding3(@NonNull NotificationLayout rootView,
      @NonNull NotificationLayout notification) {
    this.rootView = rootView;
    this.notification = notification;
  }

  @Override
  @NonNull
  public NotificationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. With attachToParent true, the root is added by hand
    // so that bind still receives it.
    View root = inflater.inflate(2131558736, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the notification view, so both constructor arguments below are the same
    // instance. A root of any other type throws ClassCastException.
    NotificationLayout notification = (NotificationLayout) rootView;

    return new NotificationBinding3((NotificationLayout) rootView, notification);
  }
}
