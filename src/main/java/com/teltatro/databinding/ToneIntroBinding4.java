/*
 * Exposes typed fields for a Lottie animation, its background image, a tooltip container, a
 * paragraph layout, a replay button and a title as a data-binding class on ViewDataBinding.
 * Inflation and binding go through ViewDataBinding with one shared layout id, and the overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent. The fields are final and
 * assigned once in the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.zalnevio.view.ToneIntroTextLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ToneIntroBinding4 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView animationBackground;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ToneIntroTextLayout paragraphs;

  @NonNull
  public final RCRelativeLayout replayBtn;

  @NonNull
  public final TextView title;

  /**
   * Passes component, root and local field count to ViewDataBinding first, then stores the six
   * child views unchanged.
   */
  protected ToneIntroBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, ImageView animationBackground,
      ToolTipRelativeLayout baseContainer, ToneIntroTextLayout paragraphs,
      RCRelativeLayout replayBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.animationBackground = animationBackground;
    this.baseContainer = baseContainer;
    this.paragraphs = paragraphs;
    this.replayBtn = replayBtn;
    this.title = title;
  }

  @NonNull
  public static ToneIntroBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates detached with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToneIntroBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToneIntroBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot go straight to inflateInternal, and the result is cast to
    // this class.
    return (ToneIntroBinding4)ViewDataBinding.inflateInternal(inflater, 2131558898, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToneIntroBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (ToneIntroBinding4)ViewDataBinding.inflateInternal(inflater, 2131558898, null, false, component);
  }

  public static ToneIntroBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToneIntroBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view with the same layout id used by the inflate overloads and casts the
    // result to this class.
    return (ToneIntroBinding4)ViewDataBinding.bind(component, view, 2131558898);
  }
}
