/*
 * Abstract data-binding base for a layout holding a ConstraintLayout, an ImageView, a TextView and
 * a FrameLayout. Its concrete subclass is created by the data-binding library, not here. Every
 * inflate overload funnels into inflateInternal with one fixed layout ID, and both bind overloads
 * go to the library's bind with that same ID. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VideoCoverBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView longpressHint;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Subclasses pass in the views they resolved; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected VideoCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView cover, TextView longpressHint,
      FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cover = cover;
    this.longpressHint = longpressHint;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component; the overload it calls inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete subclass the library maps to this layout ID; the same
    // ID appears here, in the next overload and in bind, so changing one means changing all three.
    return ViewDataBinding.<VideoCoverBinding>inflateInternal(inflater, 2131559506, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VideoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoCoverBinding>inflateInternal(inflater, 2131559506, null, false, component);
  }

  public static VideoCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is declared to return a general ViewDataBinding for the given layout ID,
    // so the result is cast to this type.
    return (VideoCoverBinding)bind(component, view, 2131559506);
  }
}
