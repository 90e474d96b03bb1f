/*
 * Binds a LinearLayout holding five heart ImageViews, exposed as heart1 through heart5. bind looks
 * them up in order from heart_1 to heart_5 and throws on the first one that is absent. inflate
 * creates the layout and delegates to bind.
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

public final class HeartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView heart1;

  @NonNull
  public final ImageView heart2;

  @NonNull
  public final ImageView heart3;

  @NonNull
  public final ImageView heart4;

  @NonNull
  public final ImageView heart5;

  private HeartsBinding(@NonNull LinearLayout rootView, @NonNull ImageView heart1,
      @NonNull ImageView heart2, @NonNull ImageView heart3, @NonNull ImageView heart4,
      @NonNull ImageView heart5) {
    this.rootView = rootView;
    this.heart1 = heart1;
    this.heart2 = heart2;
    this.heart3 = heart3;
    this.heart4 = heart4;
    this.heart5 = heart5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately below so that
    // the inflated row, not the parent, reaches bind. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(2131559247, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing heart. If heart_3
    // and heart_5 are both absent, the error names heart_3.
    missingId: {
      id = R.id.heart_1;
      ImageView heart1 = ViewBindings.findChildViewById(rootView, id);
      if (heart1 == null) {
        break missingId;
      }

      id = R.id.heart_2;
      ImageView heart2 = ViewBindings.findChildViewById(rootView, id);
      if (heart2 == null) {
        break missingId;
      }

      id = R.id.heart_3;
      ImageView heart3 = ViewBindings.findChildViewById(rootView, id);
      if (heart3 == null) {
        break missingId;
      }

      id = R.id.heart_4;
      ImageView heart4 = ViewBindings.findChildViewById(rootView, id);
      if (heart4 == null) {
        break missingId;
      }

      id = R.id.heart_5;
      ImageView heart5 = ViewBindings.findChildViewById(rootView, id);
      if (heart5 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, after all five lookups have passed.
      return new HeartsBinding((LinearLayout) rootView, heart1, heart2, heart3, heart4, heart5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
