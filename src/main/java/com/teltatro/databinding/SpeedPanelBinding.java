/*
 * View-binding class, not data binding, for a layout whose root is a RelativeLayout holding five
 * required child views. inflate creates the view tree and hands it to bind. bind looks up each
 * child by id and either builds the binding or throws, naming the first id it could not find. The
 * instance only keeps references, and getRoot returns the root view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.immerse.layouts.StateLabelText;

public final class SpeedPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout hideIcon;

  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLabelText speedButton;

  @NonNull
  public final ImageView speedContainer;

  private SpeedPanelBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout hideIcon,
      @NonNull LinearLayout rcLayout, @NonNull RecyclerView recyclerView,
      @NonNull StateLabelText speedButton, @NonNull ImageView speedContainer) {
    this.rootView = rootView;
    this.hideIcon = hideIcon;
    this.rcLayout = rcLayout;
    this.recyclerView = recyclerView;
    this.speedButton = speedButton;
    this.speedContainer = speedContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching. Attaching happens only through addView below when attachToParent is true.
    View root = inflater.inflate(2131558987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedPanelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, skipping
    // the constructor.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was missing.
      id = 2131363336;
      FrameLayout hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      id = 2131364617;
      LinearLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      id = 2131364820;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365143;
      StateLabelText speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = 2131365144;
      ImageView speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type fails here.
      return new SpeedPanelBinding((RelativeLayout) rootView, hideIcon, rcLayout, recyclerView,
          speedButton, speedContainer);
    }
    // Turns the numeric id into its resource name for the message. Lookups run in declaration
    // order, so only the first missing view is reported; for example, a missing hideIcon leaves
    // unchecked whether rcLayout exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
