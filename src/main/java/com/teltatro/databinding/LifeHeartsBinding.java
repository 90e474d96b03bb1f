/*
 * Wraps a LinearLayout root holding three ImageViews in a ViewBinding, with no data binding or
 * rebinding. inflate creates the root, optionally attaches it, then hands it to bind. bind finds
 * each ImageView by id in order and either returns a binding or throws, naming the first missing
 * view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LifeHeartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lifeFirstIcon;

  @NonNull
  public final ImageView lifeSecondIcon;

  @NonNull
  public final ImageView lifeThirdIcon;

  private LifeHeartsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLifeFirst,
      @NonNull ImageView ivLifeSecond, @NonNull ImageView ivLifeThird) {
    this.rootView = rootView;
    this.lifeFirstIcon = ivLifeFirst;
    this.lifeSecondIcon = ivLifeSecond;
    this.lifeThirdIcon = ivLifeThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeHeartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeHeartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the parent only supplies
    // layout params. The addView call below does the attaching.
    View root = inflater.inflate(2131559323, parent, false);
    // parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeHeartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Falling out of this block is the only path to the exception. A return inside it means all
    // three views were found.
    missingId: {
      id = 2131363612;
      ImageView ivLifeFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLifeFirst == null) {
        break missingId;
      }

      id = 2131363614;
      ImageView ivLifeSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLifeSecond == null) {
        break missingId;
      }

      id = 2131363615;
      ImageView ivLifeThird = ViewBindings.findChildViewById(rootView, id);
      if (ivLifeThird == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new LifeHeartsBinding((LinearLayout) rootView, ivLifeFirst, ivLifeSecond, ivLifeThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
