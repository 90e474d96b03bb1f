/*
 * Holds typed references to the tone_item layout's RelativeLayout root, its toneDescription
 * TextView and its toneImage ImageView. Both inflate overloads hand the tree to bind. bind looks
 * up the description first, then the image, and throws if either is missing.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class ToneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView toneDescription;

  @NonNull
  public final ImageView toneImage;

  private ToneItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView toneDescription,
      @NonNull ImageView toneImage) {
    this.rootView = rootView;
    this.toneDescription = toneDescription;
    this.toneImage = toneImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout params. Attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToneItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If toneDescription is missing, the block exits before toneImage is searched, so only the
      // first absent id is reported.
      id = R.id.toneDescription;
      TextView toneDescription = ViewBindings.findChildViewById(rootView, id);
      if (toneDescription == null) {
        break missingId;
      }

      id = R.id.toneImage;
      ImageView toneImage = ViewBindings.findChildViewById(rootView, id);
      if (toneImage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless rootView is a RelativeLayout.
      return new ToneItemBinding((RelativeLayout) rootView, toneDescription, toneImage);
    }
    // Example: a root that holds toneDescription but no toneImage leaves id at R.id.toneImage,
    // giving a message that ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
