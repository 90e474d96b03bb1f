/*
 * Wraps a layout whose root view is itself a JumpIcon and has no child lookups. canJumpIcon and
 * the root are the same object, and bind only casts the view it receives.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsalix.ui.coursepath.JumpIcon;

public final class JumpIconBinding implements ViewBinding {
  @NonNull
  private final JumpIcon rootView;

  @NonNull
  public final JumpIcon canJumpIcon;

  private JumpIconBinding(@NonNull JumpIcon rootView, @NonNull JumpIcon canJumpIcon) {
    this.rootView = rootView;
    this.canJumpIcon = canJumpIcon;
  }

  @Override
  @NonNull
  public JumpIcon getRoot() {
    return rootView;
  }

  @NonNull
  public static JumpIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JumpIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558927, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JumpIconBinding bind(@NonNull View rootView) {
    // Explicit check because the annotation does not stop a null at runtime; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other view type, and the same object is passed as
    // both root and canJumpIcon.
    JumpIcon canJumpIcon = (JumpIcon) rootView;

    return new JumpIconBinding((JumpIcon) rootView, canJumpIcon);
  }
}
