/*
 * Exposes the twelve views of the player-controls layout so callers can reach the seek bar, the
 * time labels, the speed label and the buttons without findViewById. Creation runs through
 * inflate, which builds the layout, or through bind, which wraps a view already built from it.
 * Both end in ViewDataBinding static calls keyed by R.layout.layout_tt_play_controll. The concrete
 * subclass returned there passes the looked-up views to the protected constructor. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

/**
 * Abstract binding for R.layout.layout_tt_play_controll with twelve required views: three
 * CustomButtons, two LinearLayouts, four TextViews, the SeekBar, the ImageView and the
 * RelativeLayout container.
 */
public abstract class AudioPlayerControlsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final CustomButton backwardButton;

  @NonNull
  public final CustomButton forwardButton;

  @NonNull
  public final CustomButton playButton;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ImageView playListIcon;

  @NonNull
  public final LinearLayout playControlLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView slashLabel;

  @NonNull
  public final TextView speedButton;

  @NonNull
  public final TextView currentTimeView;

  @NonNull
  public final TextView totalTimeView;

  /**
   * Each argument is copied into the final field of the same name. Several arguments share a type:
   * three CustomButtons, two LinearLayouts and four TextViews. Because of this, swapping two of
   * them in a subclass call still compiles but binds the wrong view, so the order must match this
   * signature exactly.
   */
  protected AudioPlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout controlContainer, CustomButton backwardButton, CustomButton forwardButton,
      CustomButton playButton, LinearLayout progressContainer, ImageView playListIcon,
      LinearLayout playControlLayout, SeekBar seekBar, TextView slashLabel, TextView speedButton,
      TextView currentTimeView, TextView totalTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlContainer = controlContainer;
    this.backwardButton = backwardButton;
    this.forwardButton = forwardButton;
    this.playButton = playButton;
    this.progressContainer = progressContainer;
    this.playListIcon = playListIcon;
    this.playControlLayout = playControlLayout;
    this.seekBar = seekBar;
    this.slashLabel = slashLabel;
    this.speedButton = speedButton;
    this.currentTimeView = currentTimeView;
    this.totalTimeView = totalTimeView;
  }

  /**
   * This resolves to the two-argument component overload with the default component, so the layout
   * is inflated with no parent and returned unattached.
   */
  @NonNull
  public static AudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that need the parent's layout params applied use this overload. With attachToRoot
    // true the returned binding's root is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned object is always the binding class registered
    // for layout_tt_play_controll.
    return ViewDataBinding.<AudioPlayerControlsBinding>inflateInternal(inflater, R.layout.layout_tt_play_controll, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means any layout_ attributes on the layout's root view have no parent to
    // resolve against until the caller adds the view somewhere.
    return ViewDataBinding.<AudioPlayerControlsBinding>inflateInternal(inflater, R.layout.layout_tt_play_controll, null, false, component);
  }

  public static AudioPlayerControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioPlayerControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_tt_play_controll; otherwise the base lookup does not produce
    // this type and the cast fails.
    return (AudioPlayerControlsBinding)bind(component, view, R.layout.layout_tt_play_controll);
  }
}
