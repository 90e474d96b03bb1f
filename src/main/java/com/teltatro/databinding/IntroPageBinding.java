/*
 * Binds a layout whose root is a FrameLayout and checks that six child views exist: an ImageView,
 * a TextView, two Buttons, a ConstraintLayout and an RCRelativeLayout. inflate expands the layout
 * detached, adds it to the parent only when asked, and calls bind. bind looks up each child by id
 * and either builds the binding or throws, naming the first id it could not find. rootView and
 * mainContainer refer to the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class IntroPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView introBg;

  @NonNull
  public final TextView introInfo;

  @NonNull
  public final Button learnPy;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final Button skipPy;

  @NonNull
  public final RCRelativeLayout tipContainer;

  private IntroPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView introBg,
      @NonNull TextView introInfo, @NonNull Button learnPy, @NonNull FrameLayout mainContainer,
      @NonNull ConstraintLayout parent, @NonNull Button skipPy,
      @NonNull RCRelativeLayout tipContainer) {
    this.rootView = rootView;
    this.introBg = introBg;
    this.introInfo = introInfo;
    this.learnPy = learnPy;
    this.mainContainer = mainContainer;
    this.parent = parent;
    this.skipPy = skipPy;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than the parent; adding it by
    // hand below keeps bind working on the root itself.
    View root = inflater.inflate(2131558712, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, skipping the
    // constructor and falling through to the throw.
    missingId: {
      id = R.id.intro_bg;
      ImageView introBg = ViewBindings.findChildViewById(rootView, id);
      if (introBg == null) {
        break missingId;
      }

      id = R.id.intro_info;
      TextView introInfo = ViewBindings.findChildViewById(rootView, id);
      if (introInfo == null) {
        break missingId;
      }

      id = R.id.learn_py;
      Button learnPy = ViewBindings.findChildViewById(rootView, id);
      if (learnPy == null) {
        break missingId;
      }

      // The root itself serves as mainContainer, so no lookup is made and id keeps its earlier
      // value.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.skip_py;
      Button skipPy = ViewBindings.findChildViewById(rootView, id);
      if (skipPy == null) {
        break missingId;
      }

      id = R.id.tip_container;
      RCRelativeLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      return new IntroPageBinding((FrameLayout) rootView, introBg, introInfo, learnPy, mainContainer,
          parent, skipPy, tipContainer);
    }
    // For example, if learn_py is absent, id still holds R.id.learn_py and the message ends with
    // that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
