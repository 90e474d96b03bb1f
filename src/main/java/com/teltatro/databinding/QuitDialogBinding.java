/*
 * Binds the quit dialog layout: a ConstraintLayout root holding two HCButton actions, an image,
 * and title and subtitle text, each found once by id and kept in a final field. The inflate
 * overloads inflate the layout detached and pass the root to bind. bind checks keep_button,
 * quit_button, quit_image, subtitle_view and title_view in that order and throws on the first one
 * that is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public final class QuitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HCButton keepButton;

  @NonNull
  public final HCButton quitButton;

  @NonNull
  public final ImageView quitImage;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private QuitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull HCButton keepBtn,
      @NonNull HCButton quitBtn, @NonNull ImageView quitImg, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.keepButton = keepBtn;
    this.quitButton = quitBtn;
    this.quitImage = quitImg;
    this.subtitleView = subTitle;
    this.titleView = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attach set, the inflater would return the
    // parent, which bind could not use as the root.
    View root = inflater.inflate(2131558713, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keep_button;
      // Both buttons are typed as HCButton, so a different view class under this id fails the cast
      // rather than being reported as missing.
      HCButton keepButton = ViewBindings.findChildViewById(rootView, id);
      if (keepButton == null) {
        break missingId;
      }

      id = R.id.quit_button;
      HCButton quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.quit_image;
      ImageView quitImage = ViewBindings.findChildViewById(rootView, id);
      if (quitImage == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null, which is what makes the
      // NonNull annotations on the fields hold.
      return new QuitDialogBinding((ConstraintLayout) rootView, keepButton, quitButton, quitImage,
          subtitleView, titleView);
    }
    // getResourceName returns the full package:type/entry form, so the message names exactly which
    // id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
