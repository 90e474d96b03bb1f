/*
 * Abstract typed holder for a play card's twelve views: a CardView container, head and end frame
 * layouts, a cover, a title, an audio play icon with an arc progress bar, close, list and retry
 * controls, a Lottie downloading mark and a player controller frame. Instances come from the
 * static factories, which inflate the layout or bind to an already inflated view with one layout
 * id. The overloads without a component use DataBindingUtil's default and forward to the
 * deprecated ones, which hand the work to ViewDataBinding and return the concrete binding it
 * builds.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class PlayCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioPlayIcon;

  @NonNull
  public final ColorArcProgressBar audioProgress;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final RCImageView cover;

  @NonNull
  public final LottieAnimationView downloadingMark;

  @NonNull
  public final FrameLayout endLayout;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final ImageView listBtn;

  @NonNull
  public final FrameLayout playControllerUi;

  @NonNull
  public final RCRelativeLayout retryBtn;

  @NonNull
  public final TextView title;

  /**
   * A subclass must pass each view in its exact position because several share a type: endLayout,
   * headLayout and playControllerUi are all FrameLayout, so swapping them still compiles but wires
   * the wrong view to each field.
   */
  protected PlayCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioPlayIcon, ColorArcProgressBar audioProgress, CardView cardLayout,
      ImageButton closeBtn, RCImageView cover, LottieAnimationView downloadingMark,
      FrameLayout endLayout, FrameLayout headLayout, ImageView listBtn,
      FrameLayout playControllerUi, RCRelativeLayout retryBtn, TextView title) {
    // The base must be set up before the fields are assigned; each field is final and set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayIcon = audioPlayIcon;
    this.audioProgress = audioProgress;
    this.cardLayout = cardLayout;
    this.closeBtn = closeBtn;
    this.cover = cover;
    this.downloadingMark = downloadingMark;
    this.endLayout = endLayout;
    this.headLayout = headLayout;
    this.listBtn = listBtn;
    this.playControllerUi = playControllerUi;
    this.retryBtn = retryBtn;
    this.title = title;
  }

  @NonNull
  public static PlayCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The base builds the binding for the layout id; with attachToRoot false, root only lends
    // layout parameters.
    return ViewDataBinding.<PlayCardBinding>inflateInternal(inflater, 2131559226, root, attachToRoot, component);
  }

  @NonNull
  public static PlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<PlayCardBinding>inflateInternal(inflater, 2131559226, null, false, component);
  }

  public static PlayCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from the same layout and casts the base result to this type.
    return (PlayCardBinding)bind(component, view, 2131559226);
  }
}
