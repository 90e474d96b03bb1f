/*
 * Binds the views of one inflated layout to typed final fields. inflate builds the view tree, and
 * bind looks up nine child views by id under that root, then hands them to the private constructor
 * together with the root cast to ConstraintLayout. The lookups stop at the first view that is not
 * found and throw an exception naming its resource, so a binding that is returned has every field
 * set to a found view. Callers reach the views only through the public fields and getRoot.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.ArcView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

public final class AudioSpeedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view given to bind, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcView arcView;

  @NonNull
  public final TextView audioSpeed;

  @NonNull
  public final DiscreteSeekBar audioSpeedSeekbar;

  @NonNull
  public final ImageView fastImg;

  @NonNull
  public final PowerFlowLayout flow;

  @NonNull
  public final RelativeLayout flowContainer;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RCRelativeLayout ratioContainer;

  @NonNull
  public final ImageView slowImg;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The argument order must match
   * the call in bind: fastImg and slowImg are both ImageView, so swapping them would still compile
   * and bind the wrong image.
   */
  private AudioSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull ArcView arcView,
      @NonNull TextView audioSpeed, @NonNull DiscreteSeekBar audioSpeedSeekbar,
      @NonNull ImageView fastImg, @NonNull PowerFlowLayout flow,
      @NonNull RelativeLayout flowContainer, @NonNull HeaderBar headerBar,
      @NonNull RCRelativeLayout ratioContainer, @NonNull ImageView slowImg) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.audioSpeed = audioSpeed;
    this.audioSpeedSeekbar = audioSpeedSeekbar;
    this.fastImg = fastImg;
    this.flow = flow;
    this.flowContainer = flowContainer;
    this.headerBar = headerBar;
    this.ratioContainer = ratioContainer;
    this.slowImg = slowImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout params from a container and
    // the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, because LayoutInflater
    // would then return the parent instead of the inflated view, and bind needs the inflated view.
    // Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(2131558583, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioSpeedBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Every step assigns id before its lookup, so the order of the steps decides which view is
    // reported when several are absent: only the first missing one in this sequence ever appears
    // in the message.
    missingId: {
      id = 2131361983;
      ArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.audio_speed;
      TextView audioSpeed = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeed == null) {
        break missingId;
      }

      id = R.id.audio_speed_seekbar;
      DiscreteSeekBar audioSpeedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedSeekbar == null) {
        break missingId;
      }

      id = R.id.fast_img;
      ImageView fastImg = ViewBindings.findChildViewById(rootView, id);
      if (fastImg == null) {
        break missingId;
      }

      id = R.id.flow;
      PowerFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flow_container;
      RelativeLayout flowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowContainer == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.ratio_container;
      RCRelativeLayout ratioContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratioContainer == null) {
        break missingId;
      }

      id = R.id.slow_img;
      ImageView slowImg = ViewBindings.findChildViewById(rootView, id);
      if (slowImg == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new AudioSpeedBinding((ConstraintLayout) rootView, arcView, audioSpeed,
          audioSpeedSeekbar, fastImg, flow, flowContainer, headerBar, ratioContainer, slowImg);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; for
    // example, a missing slow_img yields a name ending in id/slow_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
