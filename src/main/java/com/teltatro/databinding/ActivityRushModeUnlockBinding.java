/*
 * View binding for the rush-mode unlock layout: inflate creates the view tree, and bind looks up
 * the close button and intro text by id, failing at once if either is absent. Unlike the
 * data-binding classes it keeps no dirty state, and the fields are fixed once bind returns.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

/**
 * View binding of activity_rush_mode_unlock: the rush-mode introduction text and its close
 * button.
 */
public final class ActivityRushModeUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View closeBtn;

  @NonNull
  public final TextView introText;

  private ActivityRushModeUnlockBinding(@NonNull FrameLayout rootView, @NonNull View closeBtn,
      @NonNull TextView introText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.introText = introText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRushModeUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRushModeUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params;
    // attaching is then done by hand only when asked.
    View root = inflater.inflate(R.layout.activity_rush_mode_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRushModeUnlockBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits with id holding the first id that was not found. close_btn is
    // checked first, so if both views are missing the message names close_btn.
    missingId: {
      id = R.id.close_btn;
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ActivityRushModeUnlockBinding((FrameLayout) rootView, closeBtn, introText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
