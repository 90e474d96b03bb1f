/*
 * View binding for a layout whose root is itself a CustomButton, so rootView and locateBtn hold
 * the same object. The inflate overloads build the view and pass it to bind, which casts the root
 * instead of searching for a child.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.views.widgets.CustomButton;

public final class LocateButtonBinding implements ViewBinding {
  @NonNull
  private final CustomButton rootView;

  @NonNull
  public final CustomButton locateBtn;

  private LocateButtonBinding(@NonNull CustomButton rootView, @NonNull CustomButton locateBtn) {
    this.rootView = rootView;
    this.locateBtn = locateBtn;
  }

  @Override
  @NonNull
  public CustomButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LocateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated button itself rather than the
    // parent, which bind needs.
    View root = inflater.inflate(2131558936, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocateButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomButton fails here with ClassCastException.
    CustomButton locateBtn = (CustomButton) rootView;

    return new LocateButtonBinding((CustomButton) rootView, locateBtn);
  }
}
