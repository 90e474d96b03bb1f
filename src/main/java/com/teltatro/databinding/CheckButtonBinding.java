/*
 * Binds the check_button layout, whose RelativeLayout root holds a bottom container, an HCButton
 * and a FrameLayout meant to host a fragment. inflate builds the tree detached, adds it to the
 * parent only on request, then hands the root to bind. bind looks up each required child by id in
 * a fixed order and either returns a binding holding all three or throws, naming the first id it
 * could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public final class CheckButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final HCButton checkButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  private CheckButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull HCButton checkButton,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.checkButton = checkButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent, and
    // bind gets the right view; parent still supplies layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.check_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, with id still
    // holding the failing id. For example, a missing check_button leaves id at R.id.check_button,
    // and the error names that resource.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.check_button;
      HCButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new CheckButtonBinding((RelativeLayout) rootView, bottomContainer, checkButton,
          fragmentContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
