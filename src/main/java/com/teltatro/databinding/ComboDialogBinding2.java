/*
 * Binds a ConstraintLayout root and its two required children, an animation view and a text view.
 * Both inflate overloads inflate the layout and then call bind. bind looks up each child by id in
 * a fixed order and returns a binding only if every one is found. Otherwise it throws, naming the
 * first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public final class ComboDialogBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView comboAnimation;

  @NonNull
  public final TextView dialogCombo;

  private ComboDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView comboAnimation, @NonNull TextView dialogCombo) {
    this.rootView = rootView;
    this.comboAnimation = comboAnimation;
    this.dialogCombo = dialogCombo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params. Attaching is done by hand on the next lines, and only after inflation succeeds.
    View root = inflater.inflate(2131558759, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboDialogBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.combo_animation;
      LottieAnimationView comboAnimation = ViewBindings.findChildViewById(rootView, id);
      if (comboAnimation == null) {
        break missingId;
      }

      id = R.id.dialog_combo;
      TextView dialogCombo = ViewBindings.findChildViewById(rootView, id);
      if (dialogCombo == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new ComboDialogBinding2((ConstraintLayout) rootView, comboAnimation, dialogCombo);
    }
    // getResourceName turns the stored int into the view's full resource name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
