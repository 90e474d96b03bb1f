/*
 * Holds typed references to the views of the profile sentence card layout. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order,
 * stops at the first one not found and throws with that id's resource name. Otherwise it creates
 * the holder with the root cast to ConstraintLayout. The fields are set once in the constructor
 * and never change.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.teltatro.R;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.PowerFlowLayout;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final CardView dialogContainer;

  @NonNull
  public final PowerFlowLayout flowLayout;

  @NonNull
  public final FrameLayout flowLayoutContainer;

  @NonNull
  public final TextView sentenceTrans;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final AvatarView userIcon;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView awesome, @NonNull RealtimeBlurView blurView,
      @NonNull CardView dialogContainer, @NonNull PowerFlowLayout flowlayout,
      @NonNull FrameLayout flowlayoutContainer, @NonNull TextView sentenceTrans,
      @NonNull ImageView speakeIcon, @NonNull AvatarView userIcon) {
    this.rootView = rootView;
    this.animationView = awesome;
    this.blurView = blurView;
    this.dialogContainer = dialogContainer;
    this.flowLayout = flowlayout;
    this.flowLayoutContainer = flowlayoutContainer;
    this.sentenceTrans = sentenceTrans;
    this.speakerIcon = speakeIcon;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout parameters. The view is
    // added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each break jumps past the return to the error path, with id still holding the failed lookup.
    // For example, if blur_view is absent, id is R.id.blur_view, the message names that resource,
    // and the remaining views are never searched.
    missingId: {
      id = R.id.animationView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. A view of the wrong type fails at this assignment with
      // ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.blur_view;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      CardView dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flow_layout_container;
      FrameLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutContainer == null) {
        break missingId;
      }

      id = R.id.sentence_trans;
      TextView sentenceTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTrans == null) {
        break missingId;
      }

      id = R.id.speaker_icon;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AvatarView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root itself must be a ConstraintLayout
      // or this cast throws.
      return new ProfileCardBinding((ConstraintLayout) rootView, animationView, blurView,
          dialogContainer, flowLayout, flowLayoutContainer, sentenceTrans, speakerIcon, userIcon);
    }
    // getResourceName yields the full package:type/name form, so the message identifies which
    // layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
