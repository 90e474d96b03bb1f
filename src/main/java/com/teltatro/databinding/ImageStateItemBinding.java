/*
 * Binds a small item layout whose CustomByWidthLayout root holds a picture view and a state icon,
 * both found once by id in bind. Both inflate overloads inflate the layout unattached and then
 * delegate to bind. bind throws a NullPointerException naming the first id it cannot find.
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

import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.CustomImageView;

public final class ImageStateItemBinding implements ViewBinding {
  @NonNull
  private final CustomByWidthLayout rootView;

  @NonNull
  public final CustomImageView pictureView;

  @NonNull
  public final ImageView stateView;

  private ImageStateItemBinding(@NonNull CustomByWidthLayout rootView,
      @NonNull CustomImageView ivPic, @NonNull ImageView ivState) {
    this.rootView = rootView;
    this.pictureView = ivPic;
    this.stateView = ivState;
  }

  @Override
  @NonNull
  public CustomByWidthLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching by hand afterwards keeps the value passed
    // to bind the inflated root rather than the parent.
    View root = inflater.inflate(2131558917, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageStateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_pic is checked before iv_state, so when both are absent the message names iv_pic.
      id = R.id.iv_pic;
      CustomImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // Casting the root means a root that is not a CustomByWidthLayout fails here even when both
      // children exist.
      return new ImageStateItemBinding((CustomByWidthLayout) rootView, ivPic, ivState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
