/*
 * View binding for a layout whose root is a CustomByWidthLayout with two ImageViews below it. Both
 * inflate overloads inflate the layout and end in bind. bind looks the two children up by id in
 * order and throws NullPointerException naming the first one not found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.game.view.CustomByWidthLayout;

public final class ButtonIconBinding2 implements ViewBinding {
  @NonNull
  private final CustomByWidthLayout rootView;

  @NonNull
  public final ImageView buttonBgIcon;

  @NonNull
  public final ImageView buttonIcon;

  private ButtonIconBinding2(@NonNull CustomByWidthLayout rootView, @NonNull ImageView btnBgIcon,
      @NonNull ImageView btnIcon) {
    this.rootView = rootView;
    this.buttonBgIcon = btnBgIcon;
    this.buttonIcon = btnIcon;
  }

  @Override
  @NonNull
  public CustomByWidthLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonIconBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonIconBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the returned view while parent still
    // supplies its layout params; attaching is done by hand below.
    View root = inflater.inflate(2131559214, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonIconBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362213;
      ImageView buttonBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBgIcon == null) {
        break missingId;
      }

      id = 2131362224;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // The root itself must be a CustomByWidthLayout, or this cast throws ClassCastException.
      return new ButtonIconBinding2((CustomByWidthLayout) rootView, buttonBgIcon, buttonIcon);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
