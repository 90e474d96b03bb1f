/*
 * Wraps a layout whose root ConstraintLayout contains an avatar, two CardViews, a ThreeDotsView, a
 * PowerFlowLayout, a plain View and an ImageView, and exposes each as a final field, with the root
 * serving as both getRoot and mainContainer. inflate builds the tree and passes it to bind, which
 * looks up the children one id at a time in a fixed order. The first id that is not found stops
 * the search and is named in a NullPointerException; the binding is built only when all of them
 * are found.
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

public final class SpeakerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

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

  private SpeakerItemBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView avatar,
      @NonNull CardView contentLayout, @NonNull ThreeDotsView dotsView,
      @NonNull PowerFlowLayout flowLayout, @NonNull View line,
      @NonNull ConstraintLayout mainContainer, @NonNull ImageView speakerIcon,
      @NonNull CardView speakerLayout) {
    this.root = rootView;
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
    return root;
  }

  @NonNull
  public static SpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params to the new root; when attachToParent is true the root
    // is added by hand, so parent must then be non-null.
    View root = inflater.inflate(2131559308, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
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

      // mainContainer is the root itself, so it needs no lookup or null check; id keeps its
      // previous value, but nothing between here and the next assignment can break out.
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

      // Both root arguments name the same view, so getRoot and mainContainer return one object; a
      // root of any other type has already failed at the earlier cast.
      return new SpeakerItemBinding((ConstraintLayout) rootView, avatar, contentLayout, dotsView,
          flowLayout, line, mainContainer, speakerIcon, speakerLayout);
    }
    // This line is reached only through a break, so id holds the first id whose lookup returned
    // null; for example, if avatar is present but content_layout is missing, the message names
    // content_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
