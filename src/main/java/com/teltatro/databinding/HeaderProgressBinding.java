/*
 * Binds a layout with a RelativeLayout root to typed fields: a HeaderBar, two FrameLayouts, a
 * CustomProgressBar and a Space. inflate inflates the layout and passes its root to bind. bind
 * finds each view among the root's descendants in declaration order and builds the binding only
 * when all five are present. Otherwise it throws a NullPointerException that carries the missing
 * id's resource name. The fields are final and set once, so a binding always refers to the views
 * it was built from.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;

public final class HeaderProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final Space headStep;

  private HeaderProgressBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar headerBar,
      @NonNull FrameLayout pageContainer, @NonNull CustomProgressBar progressBar,
      @NonNull FrameLayout progressBarContainer, @NonNull Space questionLayoutHeadStep) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.pageContainer = pageContainer;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    // The parameter questionLayoutHeadStep is stored as headStep; bind passes the Space it found
    // in this position.
    this.headStep = questionLayoutHeadStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558533, parent, false);
    // The root is attached only after inflating with attachToRoot false, so bind always works on
    // the layout root. With attachToParent true, parent must be non-null because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = 2131363294;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131364300;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = 2131364476;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364477;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = 2131364572;
      Space headStep = ViewBindings.findChildViewById(rootView, id);
      if (headStep == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new HeaderProgressBinding((RelativeLayout) rootView, headerBar, pageContainer,
          progressBar, progressBarContainer, headStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
