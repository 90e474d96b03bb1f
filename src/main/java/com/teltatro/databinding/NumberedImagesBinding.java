/*
 * Implements ViewBinding for a FrameLayout root holding three required ImageViews located by id.
 * bindView finds them in a fixed order, throws naming the first id it cannot find, and otherwise
 * builds the binding. The inflate methods inflate the layout and delegate to bindView.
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

public final class NumberedImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Parameters run one, three, two rather than in numeric order, and all are ImageView. A call
   * that passes them in numeric order compiles but swaps secondImage and thirdImage.
   */
  private NumberedImagesBinding(@NonNull FrameLayout rootView, @NonNull ImageView one,
      @NonNull ImageView three, @NonNull ImageView two) {
    this.rootView = rootView;
    this.firstImage = one;
    this.thirdImage = three;
    this.secondImage = two;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberedImagesBinding bindView(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364263;
      ImageView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = 2131365413;
      ImageView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = 2131365700;
      ImageView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // Arguments follow the constructor's one, three, two order.
      return new NumberedImagesBinding((FrameLayout) rootView, one, three, two);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NumberedImagesBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithRoot(inflater, null, false);
  }

  @NonNull
  public static NumberedImagesBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params. The view is added afterwards
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131559221, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
