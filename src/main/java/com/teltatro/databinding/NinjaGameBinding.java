/*
 * Holds sixteen final references to views of one data-bound layout. They range from a
 * NinjaBladeSurfaceView and three CustomByWidthLayout views to two plain View overlays, a title
 * TextView and a progress bar. A caller gets an instance through an inflate overload, each
 * reaching ViewDataBinding.inflateInternal with one fixed layout id, or through bind on a view
 * already inflated from that layout. Overloads that take no component fill in DataBindingUtil's
 * default component. The class is abstract, so the data binding runtime builds the instance and
 * passes the views to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.NinjaBladeSurfaceView;
import com.teltatro.newgame.view.CountdownBannar;
import com.teltatro.newgame.view.GameHeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeartView;

public abstract class NinjaGameBinding extends ViewDataBinding {
  @NonNull
  public final HCProgressBar audioLoading;

  @NonNull
  public final CustomByWidthLayout bambooHatLayout;

  @NonNull
  public final CustomByWidthLayout bambooLayout;

  @NonNull
  public final ImageView bgLightView;

  /**
   * Typed as plain View, like inputBlocker, so only View methods are available without a cast.
   */
  @NonNull
  public final View bgShade;

  @NonNull
  public final CountdownBannar countdownBannar;

  @NonNull
  public final GameHeaderBar gameHeaderBar;

  @NonNull
  public final HeartView heartView;

  @NonNull
  public final View inputBlocker;

  @NonNull
  public final PercentRelativeLayout layoutWindow;

  @NonNull
  public final NinjaBladeSurfaceView ninjaBladeView;

  @NonNull
  public final RelativeLayout optionsLayout;

  @NonNull
  public final CustomByWidthLayout pandaLayout;

  @NonNull
  public final ImageView punishTime;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical order of the field names. Three CustomByWidthLayout, two
   * ImageView, two RelativeLayout and two plain View parameters share types, so a reordering
   * inside any of those groups would compile but bind the wrong view to a field.
   */
  protected NinjaGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCProgressBar audioLoading, CustomByWidthLayout bambooHatLayout,
      CustomByWidthLayout bambooLayout, ImageView bgLightView, View bgShade,
      CountdownBannar countdownBannar, GameHeaderBar gameHeaderBar, HeartView heartView,
      View inputBlocker, PercentRelativeLayout layoutWindow,
      NinjaBladeSurfaceView ninjaBladeView, RelativeLayout optionsLayout,
      CustomByWidthLayout pandaLayout, ImageView punishTime, RelativeLayout rlTop,
      TextView tvTitle) {
    // The superclass is initialised first, then each view is stored once in a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLoading = audioLoading;
    this.bambooHatLayout = bambooHatLayout;
    this.bambooLayout = bambooLayout;
    this.bgLightView = bgLightView;
    this.bgShade = bgShade;
    this.countdownBannar = countdownBannar;
    this.gameHeaderBar = gameHeaderBar;
    this.heartView = heartView;
    this.inputBlocker = inputBlocker;
    this.layoutWindow = layoutWindow;
    this.ninjaBladeView = ninjaBladeView;
    this.optionsLayout = optionsLayout;
    this.pandaLayout = pandaLayout;
    this.punishTime = punishTime;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NinjaGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload, so this behaves like inflating with a null parent, no
    // attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NinjaGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NinjaGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in every inflate and bind method of this class. Changing one
    // alone would make that method work on a different layout.
    return ViewDataBinding.<NinjaGameBinding>inflateInternal(inflater, 2131558618, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NinjaGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root gets no layout params from one and stays detached.
    return ViewDataBinding.<NinjaGameBinding>inflateInternal(inflater, 2131558618, null, false, component);
  }

  public static NinjaGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NinjaGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns the base ViewDataBinding, and this cast narrows it to NinjaGameBinding.
    return (NinjaGameBinding)bind(component, view, 2131558618);
  }
}
