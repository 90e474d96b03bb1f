/*
 * Declares a data-binding type for one layout, exposing an RCRelativeLayout container and a
 * TextView content. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id, and both bind overloads end in ViewDataBinding.bind with that id. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent(). Results are cast to this
 * abstract type.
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

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class RoundedContainerBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout container;

  @NonNull
  public final TextView content;

  /**
   * Both views are stored as given, and _bindingComponent, _root and _localFieldCount go unchanged
   * to ViewDataBinding.
   */
  protected RoundedContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout container, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
  }

  @NonNull
  public static RoundedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoundedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoundedContainerBinding>inflateInternal(inflater, 2131559147, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RoundedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument inflate with no parent and attachToRoot false, so the new view
    // is returned unattached.
    return ViewDataBinding.<RoundedContainerBinding>inflateInternal(inflater, 2131559147, null, false, component);
  }

  public static RoundedContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundedContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoundedContainerBinding)bind(component, view, 2131559147);
  }
}
