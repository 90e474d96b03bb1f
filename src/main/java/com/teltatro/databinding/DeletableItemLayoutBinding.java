/*
 * Wraps a layout with a FrameLayout root and five required children: an ImageButton, an
 * RCImageView, two TextViews and a nested FrameLayout. inflate builds the view tree, optionally
 * attaches it and then calls bind. bind looks each child up by ID in a fixed order. The first
 * missing child aborts with a NullPointerException carrying that view's resource name, so a
 * binding is only built when all five are present.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RCImageView;

public final class DeletableItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final RCImageView dot;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout stateLayout;

  @NonNull
  public final TextView title;

  private DeletableItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull RCImageView dot, @NonNull TextView duration,
      @NonNull FrameLayout stateLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.dot = dot;
    this.duration = duration;
    this.stateLayout = stateLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletableItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletableItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the returned view is the layout root rather than the
    // parent; attachToParent with a null parent makes addView fail.
    View root = inflater.inflate(2131559497, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletableItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id on the child that was
    // missing: if deleteButton is found but dot is not, the message names the dot ID.
    missingId: {
      id = 2131362727;
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131362809;
      RCImageView dot = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = 2131362832;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = 2131365197;
      FrameLayout stateLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind expects that root type.
      return new DeletableItemLayoutBinding((FrameLayout) rootView, deleteButton, dot, duration,
          stateLayout, title);
    }
    // The resource name rather than the raw number goes into the message, which makes the missing
    // view identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
