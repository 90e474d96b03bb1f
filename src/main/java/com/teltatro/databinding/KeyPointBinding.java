/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout.
 * inflate builds the view tree from a fixed layout resource and passes it to bind. bind looks up
 * each required child by id and builds the holder, or throws if a child is absent. The
 * keypointLayout field and getRoot both return the root view itself.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.R;

public final class KeyPointBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout keyPointContainer;

  @NonNull
  public final View keyPointHeaderStep;

  @NonNull
  public final FrameLayout keypointIcon;

  @NonNull
  public final CoordinatorLayout keypointLayout;

  @NonNull
  public final LinearLayout rcLayout;

  private KeyPointBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull LinearLayout keyPointContainer, @NonNull View keyPointHeaderStep,
      @NonNull FrameLayout keypointIcon, @NonNull CoordinatorLayout keypointLayout,
      @NonNull LinearLayout rcLayout) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.keyPointContainer = keyPointContainer;
    this.keyPointHeaderStep = keyPointHeaderStep;
    this.keypointIcon = keypointIcon;
    this.keypointLayout = keypointLayout;
    this.rcLayout = rcLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the parent is used only to build layout
    // parameters. Attaching is done by hand below, which throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(2131559292, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyPointBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Each lookup searches the views below rootView in a fixed order. The first null ends the
    // block, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.key_point_container;
      LinearLayout keyPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyPointContainer == null) {
        break missingId;
      }

      id = R.id.key_point_header_step;
      View keyPointHeaderStep = ViewBindings.findChildViewById(rootView, id);
      if (keyPointHeaderStep == null) {
        break missingId;
      }

      id = R.id.keypoint_icon;
      FrameLayout keypointIcon = ViewBindings.findChildViewById(rootView, id);
      if (keypointIcon == null) {
        break missingId;
      }

      // The root itself serves as this field, so no lookup is made and id keeps its last value. A
      // root that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout keypointLayout = (CoordinatorLayout) rootView;

      id = R.id.rc_layout;
      LinearLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed as both the private root and
      // keypointLayout, so the two refer to the same view.
      return new KeyPointBinding((CoordinatorLayout) rootView, appbarLayout, keyPointContainer,
          keyPointHeaderStep, keypointIcon, keypointLayout, rcLayout);
    }
    // getResourceName turns the stored id into its full package:type/name form for the message.
    // For example, if the app bar is found but key_point_container is not, id still holds
    // R.id.key_point_container and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
