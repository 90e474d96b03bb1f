/*
 * Holds typed references to a layout whose root is a CustomByWidthLayout with three
 * CustomByWidthImageLayout children: ivBun, ivBunCover and ivBunPleat. Both inflate overloads end
 * in bind. bind looks up each child by id under the given root and builds the binding only once
 * all three are found. If any lookup comes back empty, bind throws a NullPointerException naming
 * the resource of the first missing id, so the three child fields of a returned binding are never
 * null.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.game.view.CustomByWidthImageLayout;
import com.teltatro.game.view.CustomByWidthLayout;

public final class BunLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomByWidthLayout rootView;

  @NonNull
  public final CustomByWidthImageLayout ivBun;

  @NonNull
  public final CustomByWidthImageLayout ivBunCover;

  @NonNull
  public final CustomByWidthImageLayout ivBunPleat;

  private BunLayoutBinding(@NonNull CustomByWidthLayout rootView,
      @NonNull CustomByWidthImageLayout ivBun, @NonNull CustomByWidthImageLayout ivBunCover,
      @NonNull CustomByWidthImageLayout ivBunPleat) {
    this.rootView = rootView;
    this.ivBun = ivBun;
    this.ivBunCover = ivBunCover;
    this.ivBunPleat = ivBunPleat;
  }

  @Override
  @NonNull
  public CustomByWidthLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the returned view is always the layout's own root,
    // which bind then casts. parent only supplies layout parameters here, and attaching is done
    // separately below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131559336, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BunLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131363584;
      CustomByWidthImageLayout ivBun = ViewBindings.findChildViewById(rootView, id);
      if (ivBun == null) {
        break missingId;
      }

      id = 2131363585;
      CustomByWidthImageLayout ivBunCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBunCover == null) {
        break missingId;
      }

      id = 2131363586;
      CustomByWidthImageLayout ivBunPleat = ViewBindings.findChildViewById(rootView, id);
      if (ivBunPleat == null) {
        break missingId;
      }

      // The root itself is cast to CustomByWidthLayout, so bind must be given the root of this
      // layout, not a child or a wrapper. Any other view type throws ClassCastException.
      return new BunLayoutBinding((CustomByWidthLayout) rootView, ivBun, ivBunCover, ivBunPleat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
