/*
 * Holds direct references to the views of the about-us layout so callers skip repeated lookups.
 * inflate loads the layout and passes its root to bind, which looks up each required child by id
 * in a fixed order and builds the binding only when all eight are found; otherwise it throws,
 * naming the first missing id. getRoot returns the RelativeLayout at the top of that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RelativeLayout likeButtonOne;

  @NonNull
  public final RelativeLayout likeButtonTwo;

  @NonNull
  public final RelativeLayout likeButtonThree;

  @NonNull
  public final RelativeLayout rateButton;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final RelativeLayout shareButton;

  @NonNull
  public final TextView shareText;

  private AboutUsBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar headerBar,
      @NonNull RelativeLayout likeBtn, @NonNull RelativeLayout likeBtn1,
      @NonNull RelativeLayout likeBtn2, @NonNull RelativeLayout rateBtn,
      @NonNull TextView rateTxt, @NonNull RelativeLayout shareBtn,
      @NonNull TextView shareTxt) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.likeButtonOne = likeBtn;
    this.likeButtonTwo = likeBtn1;
    this.likeButtonThree = likeBtn2;
    this.rateButton = rateBtn;
    this.rateText = rateTxt;
    this.shareButton = shareBtn;
    this.shareText = shareTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout parameters;
    // attaching is done afterwards by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(2131558544, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a lookup that returns null breaks out with id still holding that view's id,
    // skipping construction and reaching the throw below.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131363894;
      RelativeLayout likeButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonOne == null) {
        break missingId;
      }

      id = 2131363895;
      RelativeLayout likeButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonTwo == null) {
        break missingId;
      }

      id = 2131363896;
      RelativeLayout likeButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonThree == null) {
        break missingId;
      }

      id = 2131364595;
      RelativeLayout rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = 2131364605;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = 2131365019;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131365022;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a RelativeLayout; another type throws
      // ClassCastException.
      return new AboutUsBinding((RelativeLayout) rootView, headerBar, likeButtonOne, likeButtonTwo,
          likeButtonThree, rateButton, rateText, shareButton, shareText);
    }
    // getResourceName turns the numeric id into its resource name so the exception message says
    // which view was absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
