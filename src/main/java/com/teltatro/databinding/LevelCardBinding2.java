/*
 * Data-binding holder for a layout that exposes a LinearLayout container and a title TextView. The
 * short factory overloads supply DataBindingUtil's default component. They forward to deprecated
 * overloads, which call ViewDataBinding.bind or inflateInternal with the same layout constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LevelCardBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final TextView levelTitle;

  /**
   * The constructor is protected and the class is abstract, so instances come only through the
   * static factories. Both views arrive already looked up.
   */
  protected LevelCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardContainer, TextView levelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.levelTitle = levelTitle;
  }

  public static LevelCardBinding2 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelCardBinding2 bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the layout named by this constant, which is the same
    // constant the inflate overloads use.
    return (LevelCardBinding2)ViewDataBinding.bind(component, view, 2131558952);
  }

  @NonNull
  public static LevelCardBinding2 inflateLayout(@NonNull LayoutInflater inflater) {
    // This forwards to the component overload, which inflates with no parent and attachToRoot set
    // to false, so the returned root is detached.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LevelCardBinding2 inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelCardBinding2 inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LevelCardBinding2>inflateInternal(inflater, 2131558952, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LevelCardBinding2 inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LevelCardBinding2>inflateInternal(inflater, 2131558952, null, false, component);
  }
}
