/*
 * Wraps a layout whose root view is itself a PremiumADBoard, exposing that view both as the root
 * and as adBoard. inflate creates the layout and passes its root to bind, which casts it without
 * looking up any child.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.views.widgets.PremiumADBoard;

public final class PremiumADBoardBinding implements ViewBinding {
  @NonNull
  private final PremiumADBoard rootView;

  @NonNull
  public final PremiumADBoard adBoard;

  private PremiumADBoardBinding(@NonNull PremiumADBoard rootView, @NonNull PremiumADBoard adBoard) {
    this.rootView = rootView;
    this.adBoard = adBoard;
  }

  @Override
  @NonNull
  public PremiumADBoard getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumADBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumADBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558924, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumADBoardBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PremiumADBoard. Otherwise rootView and
    // adBoard end up as the same object.
    PremiumADBoard adBoard = (PremiumADBoard) rootView;

    return new PremiumADBoardBinding((PremiumADBoard) rootView, adBoard);
  }
}
