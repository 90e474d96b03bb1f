/*
 * Binds R.layout.price_off_tag, a FrameLayout root holding two ImageViews with the ids box and
 * tag. inflate builds the tree and delegates to bind. bind checks both children before
 * constructing the binding, and throws naming the first one that is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class PriceOffTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView box;

  @NonNull
  public final FrameLayout priceoffBtn;

  @NonNull
  public final ImageView tag;

  /**
   * priceoffBtn and rootView hold the same FrameLayout, because bind passes the root for both.
   */
  private PriceOffTagBinding(@NonNull FrameLayout rootView, @NonNull ImageView box,
      @NonNull FrameLayout priceoffBtn, @NonNull ImageView tag) {
    this.rootView = rootView;
    this.box = box;
    this.priceoffBtn = priceoffBtn;
    this.tag = tag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceOffTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceOffTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only derives layout params from parent. Attaching happens on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.price_off_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceOffTagBinding bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    missingId: {
      ImageView box = ViewBindings.findChildViewById(rootView, R.id.box);
      if (box == null) {
        id = R.id.box;
        break missingId;
      }

      // Not a lookup: the root is reused, so this step cannot miss. It throws ClassCastException
      // only if the root is not a FrameLayout.
      FrameLayout priceoffBtn = (FrameLayout) rootView;

      ImageView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
      if (tag == null) {
        id = R.id.tag;
        break missingId;
      }

      return new PriceOffTagBinding((FrameLayout) rootView, box, priceoffBtn, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
