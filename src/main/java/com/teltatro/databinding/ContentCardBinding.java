/*
 * Holds direct references to the views of a content-card layout so callers need no per-view
 * lookups. inflate creates the layout, and bind resolves each required child by id and throws if
 * one is absent; the root itself doubles as mainContainer. The fields are final, and getRoot
 * returns the ConstraintLayout that was bound.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ThreeDotsView;

public final class ContentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final ThreeDotsView dotsView;

  @NonNull
  public final PowerFlowLayout flowLayout;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final CardView speakerLayout;

  private ContentCardBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView avatar,
      @NonNull CardView contentLayout, @NonNull ThreeDotsView dotsView,
      @NonNull PowerFlowLayout flowLayout, @NonNull View line,
      @NonNull ConstraintLayout mainContainer, @NonNull ImageView speakerIcon,
      @NonNull CardView speakerLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.dotsView = dotsView;
    this.flowLayout = flowLayout;
    this.line = line;
    this.mainContainer = mainContainer;
    this.speakerIcon = speakerIcon;
    this.speakerLayout = speakerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but attachToRoot false, so the parent supplies layout params while
    // the inflated view, not the parent, is returned and bound; it is added to the parent by hand
    // afterwards. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(2131559309, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the
    // first missing view. If both avatar and line are absent, the message names avatar because
    // avatar is checked first.
    missingId: {
      id = R.id.avatar;
      RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CardView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dots_view;
      ThreeDotsView dotsView = ViewBindings.findChildViewById(rootView, id);
      if (dotsView == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // mainContainer is the root view itself, so it is never looked up and cannot be reported
      // missing; rootView must be a ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.speaker_icon;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.speaker_layout;
      CardView speakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayout == null) {
        break missingId;
      }

      return new ContentCardBinding((ConstraintLayout) rootView, avatar, contentLayout, dotsView,
          flowLayout, line, mainContainer, speakerIcon, speakerLayout);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
