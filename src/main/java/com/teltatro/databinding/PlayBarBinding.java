/*
 * Data binding for a layout whose single bound view is a play bar. The static factories inflate
 * the layout or bind a view that is already inflated. Each factory ends in ViewDataBinding with
 * one shared layout id, using DataBindingUtil's default component when none is given. The runtime
 * builds the concrete subclass and calls the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.GeneralPlayBar;

public abstract class PlayBarBinding extends ViewDataBinding {
  @NonNull
  public final GeneralPlayBar playBar;

  /**
   * The parameter ttPlayBarContainer is stored as playBar. The subclass passes the play bar view
   * here.
   */
  protected PlayBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeneralPlayBar ttPlayBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playBar = ttPlayBarContainer;
  }

  @NonNull
  public static PlayBarBinding inflateFrom(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result must be attached by the caller.
    return inflateFromWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayBarBinding inflateFromWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateFromWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayBarBinding inflateFromWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. Either way, root supplies the layout
    // params.
    return ViewDataBinding.<PlayBarBinding>inflateInternal(inflater, 2131559494, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlayBarBinding inflateFromWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The shorter overloads reach this path with root null and no attachment.
    return ViewDataBinding.<PlayBarBinding>inflateInternal(inflater, 2131559494, null, false, component);
  }

  public static PlayBarBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayBarBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root, otherwise the cast fails.
    return (PlayBarBinding) ViewDataBinding.bind(component, view, 2131559494);
  }
}
