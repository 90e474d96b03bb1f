/*
 * Holds typed references to the four required children of the matching_option layout, whose root
 * is a PercentRelativeLayout: a background layout, an avatar image, the option layout and a round
 * progress bar. Both inflate overloads end in bind. bind looks the children up in a fixed order
 * and either builds the binding or throws an exception naming the first id it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.MatchingOptionLayout;
import com.teltatro.game.view.RoundProgressBar;
import com.teltatro.views.widgets.CircleImageView;

/**
 * 连线题
 */
public final class MatchingOptionBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final CustomByWidthLayout backgroundLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final MatchingOptionLayout optionLayout;

  @NonNull
  public final RoundProgressBar progressBar;

  private MatchingOptionBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull CustomByWidthLayout bgImage, @NonNull CircleImageView image,
      @NonNull MatchingOptionLayout option, @NonNull RoundProgressBar progress) {
    this.rootView = rootView;
    this.backgroundLayout = bgImage;
    this.avatarImage = image;
    this.optionLayout = option;
    this.progressBar = progress;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. With attachToParent true the view is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.matching_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchingOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so that after a break it still holds the id that failed.
      id = R.id.backgroundLayout;
      CustomByWidthLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.optionLayout;
      MatchingOptionLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a
      // PercentRelativeLayout.
      return new MatchingOptionBinding((PercentRelativeLayout) rootView, backgroundLayout,
          avatarImage, optionLayout, progressBar);
    }
    // Example: if backgroundLayout and avatarImage are found but optionLayout is not, id is
    // R.id.optionLayout. The message then ends with its full resource name, in the form
    // package:id/optionLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
