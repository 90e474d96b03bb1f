/*
 * Exposes the views of one data-bound playback speed layout: two text views, a container, a
 * DiscreteSeekBar and two image views at either side of it. A binding is obtained by wrapping an
 * inflated view through from, or by inflating through inflate or inflateAttached. Each of these
 * forwards DataBindingUtil's default component to a deprecated WithComponent method. Those methods
 * all rely on one layout id constant that must stay identical across them.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

public abstract class AudioSpeedBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView audioSpeedDescription;

  @NonNull
  public final TextView audioSpeedText;

  @NonNull
  public final LinearLayout audioSpeedContainer;

  @NonNull
  public final DiscreteSeekBar audioSpeedSeekBar;

  @NonNull
  public final ImageView fastImage;

  @NonNull
  public final ImageView slowImage;

  /**
   * Views are assigned strictly by position. The two TextViews are adjacent, and so are the two
   * ImageViews, so swapping them still compiles but wires the wrong view. For example, passing
   * slowImg before fastImg would make fastImage hold the view meant for slowImage.
   */
  protected AudioSpeedBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioSpeeDes, TextView audioSpeed, LinearLayout audioSpeedContainer,
      DiscreteSeekBar audioSpeedSeekbar, ImageView fastImg, ImageView slowImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSpeedDescription = audioSpeeDes;
    this.audioSpeedText = audioSpeed;
    this.audioSpeedContainer = audioSpeedContainer;
    this.audioSpeedSeekBar = audioSpeedSeekbar;
    this.fastImage = fastImg;
    this.slowImage = slowImg;
  }

  public static AudioSpeedBinding2 from(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioSpeedBinding2 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view rather than inflating. The layout id must be the same one the inflate
    // methods pass to inflateInternal.
    return (AudioSpeedBinding2)ViewDataBinding.<AudioSpeedBinding2>bind(component, view, 2131558628);
  }

  @NonNull
  public static AudioSpeedBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioSpeedBinding2 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here, so callers of this method never handle components
    // themselves.
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioSpeedBinding2 inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new tree is added to root. If it is false, root, when non-null,
    // only provides layout parameters.
    return ViewDataBinding.<AudioSpeedBinding2>inflateInternal(inflater, 2131558628, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AudioSpeedBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns an unattached root view that the caller must place in a
    // parent.
    return ViewDataBinding.<AudioSpeedBinding2>inflateInternal(inflater, 2131558628, null, false, component);
  }
}
