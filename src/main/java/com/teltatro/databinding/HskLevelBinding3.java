/*
 * View binding for a layout whose root is a FrameLayout, built without the data binding runtime.
 * inflate creates the view tree, and bind looks up each required child by id, stopping at the
 * first one missing. The root doubles as the mainContainer field, so getRoot and mainContainer
 * return the same view. An instance holds only final references and does no work after
 * construction.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class HskLevelBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCRelativeLayout hskContainer;

  @NonNull
  public final TextView hskExplan;

  @NonNull
  public final TextView hskLevel;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RCRelativeLayout okBtn;

  @NonNull
  public final ConstraintLayout parent;

  private HskLevelBinding3(@NonNull FrameLayout rootView, @NonNull RCRelativeLayout hskContainer,
      @NonNull TextView hskExplan, @NonNull TextView hskLevel, @NonNull FrameLayout mainContainer,
      @NonNull RCRelativeLayout okBtn, @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.hskContainer = hskContainer;
    this.hskExplan = hskExplan;
    this.hskLevel = hskLevel;
    this.mainContainer = mainContainer;
    this.okBtn = okBtn;
    this.parent = parent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HskLevelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HskLevelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout params, then adds the view by
    // hand. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(2131558704, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout lacking any required id fails here, after the view may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static HskLevelBinding3 bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it still holds the last id tried when a break
    // jumps out; that is the id reported as missing.
    int id;
    missingId: {
      id = R.id.hskContainer;
      // ViewBindings.findChildViewById searches the root's children, so each required view must be
      // a descendant, not the root itself.
      RCRelativeLayout hskContainer = ViewBindings.findChildViewById(rootView, id);
      if (hskContainer == null) {
        break missingId;
      }

      id = R.id.hskExplan;
      TextView hskExplan = ViewBindings.findChildViewById(rootView, id);
      if (hskExplan == null) {
        break missingId;
      }

      id = R.id.hskLevel;
      TextView hskLevel = ViewBindings.findChildViewById(rootView, id);
      if (hskLevel == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view. A root that is not a FrameLayout fails
      // here with ClassCastException rather than the missing-id error.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.okBtn;
      RCRelativeLayout okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new HskLevelBinding3((FrameLayout) rootView, hskContainer, hskExplan, hskLevel,
          mainContainer, okBtn, parent);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // okBtn is absent, the block breaks right after id was set to R.id.okBtn, so that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
