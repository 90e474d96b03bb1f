/*
 * View binding for a topic icon layout whose root is an RCRelativeLayout holding two required
 * children. bind finds each child by ID and builds the binding only when both exist; otherwise it
 * throws a NullPointerException naming the first missing ID. The inflate overloads inflate
 * detached and route through bind.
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

import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class TopicIconBinding3 implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView topicBg;

  @NonNull
  public final RCImageView topicIcon;

  private TopicIconBinding3(@NonNull RCRelativeLayout rootView, @NonNull ImageView topicBg,
      @NonNull RCImageView topicIcon) {
    this.rootView = rootView;
    this.topicBg = topicBg;
    this.topicIcon = topicIcon;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicIconBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicIconBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(2131559057, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicIconBinding3 bind(@NonNull View rootView) {
    int id;
    // If the topicBg lookup fails, id still holds its ID and the break skips the topicIcon lookup,
    // so the message names topicBg.
    missingId: {
      id = 2131365535;
      ImageView topicBg = ViewBindings.findChildViewById(rootView, id);
      if (topicBg == null) {
        break missingId;
      }

      id = 2131365539;
      RCImageView topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }

      // The root must be an RCRelativeLayout, or this cast throws ClassCastException.
      return new TopicIconBinding3((RCRelativeLayout) rootView, topicBg, topicIcon);
    }
    // Only reached after a break, so id is the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
