/*
 * Holds an avatar, an intro text and a name from one card layout, created by static factories that
 * inflate that layout or bind a view already inflated from it. The factories differ only in
 * defaults: a missing component becomes DataBindingUtil.getDefaultComponent(), and a missing
 * parent becomes null with no attaching. All of them end in ViewDataBinding with one layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;

public abstract class StuffCardBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView stuffAvatar;

  @NonNull
  public final TextView stuffIntro;

  @NonNull
  public final TextView stuffName;

  /**
   * The concrete subclass supplies the three views in this order; stuffIntro and stuffName are
   * both TextViews, so swapping them would still compile.
   */
  protected StuffCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView stuffAvatar, TextView stuffIntro, TextView stuffName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stuffAvatar = stuffAvatar;
    this.stuffIntro = stuffIntro;
    this.stuffName = stuffName;
  }

  @NonNull
  public static StuffCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StuffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StuffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The default component reaches here from the three-argument overload; a non-null root with
    // attachToRoot false only supplies layout params.
    return ViewDataBinding.<StuffCardBinding>inflateInternal(inflater, 2131559443, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StuffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StuffCardBinding>inflateInternal(inflater, 2131559443, null, false, component);
  }

  public static StuffCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StuffCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (StuffCardBinding)bind(component, view, 2131559443);
  }
}
