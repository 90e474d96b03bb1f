/*
 * Holds direct references to a layout's root and its four required children: two HCButton views
 * and two text views. A caller either inflates the layout, which then hands the new root to bind,
 * or calls bind on a root it already has. bind looks up each child by id and throws as soon as one
 * is absent, so a returned binding always has every field set.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.common.HCButton;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HCButton cancelBtn;

  @NonNull
  public final HCButton confirmBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull HCButton cancelBtn,
      @NonNull HCButton comfireBtn, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = comfireBtn;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root still gets layout params from parent
    // when one is given, and attaching is done separately below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131558720, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order and the first null lookup leaves the block. For example, if
      // the cancel button exists but the confirm button does not, id still holds the value set
      // just above the confirm lookup, and that id's resource name goes into the exception.
      id = 2131362293;
      HCButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = 2131362520;
      HCButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = 2131365274;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
