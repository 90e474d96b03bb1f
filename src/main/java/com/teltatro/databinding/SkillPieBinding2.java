/*
 * View binding for a layout whose FrameLayout root holds a single SkillPieAnimationView. inflate
 * builds the tree and hands it to bind, which finds the animation view by id or throws a
 * NullPointerException naming that id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.skillpie.SkillPieAnimationView;

public final class SkillPieBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkillPieAnimationView animationView;

  private SkillPieBinding2(@NonNull FrameLayout rootView,
      @NonNull SkillPieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillPieBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillPieBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only; attachment happens afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558719, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillPieBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361952;
      SkillPieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a lookup; a root of a different class throws
      // ClassCastException here.
      return new SkillPieBinding2((FrameLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
