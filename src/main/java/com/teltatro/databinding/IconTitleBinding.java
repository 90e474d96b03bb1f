/*
 * Holds references to four child views of a layout whose root is a FrameLayout. inflate creates
 * the layout and passes its root to bind. bind looks up the children by id in a fixed order and
 * constructs the binding only if every one is found. Otherwise it throws a NullPointerException
 * naming the resource of the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBg;

  @NonNull
  public final ConstraintLayout mainBg;

  @NonNull
  public final TextView title;

  private IconTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconBg, @NonNull ConstraintLayout mainBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconBg = iconBg;
    this.mainBg = mainBg;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root. When attachment is asked
    // for, the addView below does it, and that call needs a non-null parent.
    View root = inflater.inflate(2131559005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control breaks to the exception after this block, with id still
    // holding the failing id. If both iconBg and title are missing, for example, the message names
    // iconBg's id.
    missingId: {
      id = 2131363400;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363411;
      ImageView iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = 2131363998;
      ConstraintLayout mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException when the given root is of another type.
      return new IconTitleBinding((FrameLayout) rootView, icon, iconBg, mainBg, title);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
