/*
 * Binds a ScrollView layout that holds two ImageViews and a LinearLayout, looked up by id with
 * view binding. inflate builds the layout and passes it to bind. bind returns the binding only
 * when all three views are found and otherwise throws with the resource name of the first missing
 * id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class TipScrollBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout tipArea;

  @NonNull
  public final ImageView secondImage;

  /**
   * Parameters one and two become firstImage and secondImage. Both are ImageView, so swapping them
   * at the call site still compiles.
   */
  private TipScrollBinding2(@NonNull ScrollView rootView, @NonNull ImageView one,
      @NonNull LinearLayout tipArea, @NonNull ImageView two) {
    this.root = rootView;
    this.firstImage = one;
    this.tipArea = tipArea;
    this.secondImage = two;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static TipScrollBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipScrollBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the ScrollView itself. When attachToParent is true,
    // the ScrollView is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(2131559505, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipScrollBinding2 bind(@NonNull View rootView) {
    // id holds the id of the view being looked up, reported if it is missing.
    int id;
    // Searches run in the order one, tip_area, two, so when several views are absent, the earliest
    // in that order is the one reported.
    missingId: {
      id = R.id.one;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.one);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.tip_area;
      LinearLayout tipArea = ViewBindings.findChildViewById(rootView, R.id.tip_area);
      if (tipArea == null) {
        break missingId;
      }

      id = R.id.two;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, R.id.two);
      if (secondImage == null) {
        break missingId;
      }

      return new TipScrollBinding2((ScrollView) rootView, firstImage, tipArea, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
