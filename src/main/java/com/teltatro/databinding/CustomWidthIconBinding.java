/*
 * Wraps a view whose root is a CustomByWidthLayout holding a single ImageView. inflate creates the
 * view and then hands the new root to bind. bind looks up the child by id and either builds the
 * binding or throws with the resource name of the missing view.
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

public final class CustomWidthIconBinding implements ViewBinding {
  @NonNull
  private final CustomByWidthLayout rootView;

  @NonNull
  public final ImageView btnIcon;

  private CustomWidthIconBinding(@NonNull CustomByWidthLayout rootView,
      @NonNull ImageView btnIcon) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
  }

  @Override
  @NonNull
  public CustomByWidthLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWidthIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWidthIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new root rather than the parent, which bind
    // needs; a given parent still supplies layout params.
    View root = inflater.inflate(2131559220, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWidthIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = 2131362224;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      // The root must be a CustomByWidthLayout, otherwise the cast throws.
      return new CustomWidthIconBinding((CustomByWidthLayout) rootView, btnIcon);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
