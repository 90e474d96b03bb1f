/*
 * Binds a LinearLayout-rooted layout holding a count view and an ImageView, returned either from
 * inflate, which creates the tree, or from bind on an existing root. bind looks up likeNum first
 * and thumb second. It stops at the first missing view with a NullPointerException carrying that
 * view's resource name.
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

import com.teltatro.R;
import com.teltatro.ui.comment.widget.MaxiumNumView;

public final class LikeThumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxiumNumView likeNum;

  @NonNull
  public final ImageView thumb;

  private LikeThumbBinding(@NonNull LinearLayout rootView, @NonNull MaxiumNumView likeNum,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.likeNum = likeNum;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the inflated root the parent's layout
    // params while still returning that root for bind. A requested attach is then done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(2131559481, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeThumbBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    missingId: {
      id = R.id.likeNum;
      MaxiumNumView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LikeThumbBinding((LinearLayout) rootView, likeNum, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
