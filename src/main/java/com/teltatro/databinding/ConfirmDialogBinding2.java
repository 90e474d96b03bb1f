/*
 * Gives typed access to the four child views of R.layout.confirm_dialog under a ConstraintLayout
 * root. Both inflate overloads end in bindView, the one place that looks the views up and builds
 * an instance. The constructor is private, so an instance exists only once all four views have
 * been found. A missing view stops binding with a NullPointerException that names the first absent
 * ID.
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

public final class ConfirmDialogBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HCButton okButton;

  @NonNull
  public final ImageView quitImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bindView can create an instance, and only after all four lookups succeed.
   */
  private ConfirmDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull HCButton okBtn,
      @NonNull ImageView quitImg, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.okButton = okBtn;
    this.quitImage = quitImg;
    this.subtitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for it, but false for attaching so the
    // returned view is the layout's own root rather than the parent; the addView below does the
    // attaching instead.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static ConfirmDialogBinding2 bindView(@NonNull View rootView) {
    // Tracks the ID of the first missing child view for the error message.
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id naming the view that
    // was missing. With ok_button found but quit_image absent, id ends as R.id.quit_image and
    // subtitle and title are never searched.
    missingId: {
      id = R.id.ok_button;
      HCButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.quit_image;
      ImageView quitImage = ViewBindings.findChildViewById(rootView, id);
      if (quitImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ConfirmDialogBinding2((ConstraintLayout) rootView, okButton, quitImage, subtitle,
          title);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
