/*
 * Wraps the app_rating layout's root ConstraintLayout and five child views as final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which can also
 * be called directly on a view that is already inflated. bind finds each child by id and builds
 * the instance through the private constructor. If any of the five ids is missing, bind throws
 * instead of returning a partial binding.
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

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.HCButton;

public final class AppRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView appIconImg;

  @NonNull
  public final HCButton laterBtn;

  @NonNull
  public final HCButton mainButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field here is ever
   * null; the later argument is stored in laterBtn.
   */
  private AppRatingBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView appIconImg,
      @NonNull HCButton later, @NonNull HCButton mainButton, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appIconImg = appIconImg;
    this.laterBtn = later;
    this.mainButton = mainButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching the view. attachToParent true therefore needs a non-null parent, because
    // parent.addView runs on it.
    View root = inflater.inflate(R.layout.app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before searching, so a break leaves id naming the first
    // missing view. Lookups run in a fixed order and stop at the first failure.
    missingId: {
      id = R.id.appIconImg;
      RCImageView appIconImg = ViewBindings.findChildViewById(rootView, id);
      if (appIconImg == null) {
        break missingId;
      }

      id = R.id.later_btn;
      HCButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.mainButton;
      HCButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AppRatingBinding((ConstraintLayout) rootView, appIconImg, laterBtn, mainButton,
          subTitle, title);
    }
    // Example: if later_btn is absent, id still holds R.id.later_btn, and the message ends with
    // its full resource name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
