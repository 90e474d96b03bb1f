/*
 * Holds the three named children of the tip_scroll layout, whose root is a ScrollView: two
 * ImageViews and a LinearLayout. Both inflate methods funnel into bind. bind looks up image_one,
 * tip_area and image_two in that order and throws on the first one absent, naming its resource.
 * Each inflate call yields a new tree and a new holder.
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

public final class TipScrollBinding3 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout tipArea;

  @NonNull
  public final ImageView imageTwo;

  private TipScrollBinding3(@NonNull ScrollView rootView, @NonNull ImageView one,
      @NonNull LinearLayout tipArea, @NonNull ImageView two) {
    this.rootView = rootView;
    this.imageOne = one;
    this.tipArea = tipArea;
    this.imageTwo = two;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipScrollBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipScrollBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent provides layout params, and adds the view
    // afterwards only on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tip_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipScrollBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If image_one and tip_area resolve but image_two does not, the block exits with id equal to
    // R.id.image_two, and the message names that entry.
    missingId: {
      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.tip_area;
      LinearLayout tipArea = ViewBindings.findChildViewById(rootView, id);
      if (tipArea == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // The root is cast to ScrollView unchecked, so binding a different root type throws
      // ClassCastException.
      return new TipScrollBinding3((ScrollView) rootView, imageOne, tipArea, imageTwo);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
