/*
 * Binds the option_result layout: a LinearLayout container and a Lottie animation found as
 * children, plus the PercentRelativeLayout root. The root is exposed both as the private rootView
 * used by getRoot and as the public optionLayout. inflate leads to bind, and bind throws on the
 * first id it cannot resolve.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public final class OptionResultBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final LinearLayout optionContainer;

  /**
   * The same object as rootView; it is cast in bind, not looked up.
   */
  @NonNull
  public final PercentRelativeLayout optionLayout;

  @NonNull
  public final LottieAnimationView rightAnimation;

  private OptionResultBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull LinearLayout optionContainer, @NonNull PercentRelativeLayout optionLayout,
      @NonNull LottieAnimationView rightAnimation) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.optionLayout = optionLayout;
    this.rightAnimation = rightAnimation;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so bind gets the option_result root
    // itself.
    View root = inflater.inflate(R.layout.option_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.optionContainer;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      // The child lookup skips the root, so the root is cast directly. A root of any other class
      // throws a ClassCastException after optionContainer has already been found.
      PercentRelativeLayout optionLayout = (PercentRelativeLayout) rootView;

      id = R.id.rightAnimation;
      // The view under this id must be a LottieAnimationView for the assignment to succeed.
      LottieAnimationView rightAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rightAnimation == null) {
        break missingId;
      }

      // Both root fields receive the same cast root, so optionLayout and getRoot() return one
      // object.
      return new OptionResultBinding((PercentRelativeLayout) rootView, optionContainer,
          optionLayout, rightAnimation);
    }
    // id is the value assigned just before the failed lookup, because each step overwrites it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
