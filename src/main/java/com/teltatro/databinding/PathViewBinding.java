/*
 * Declares the binding type for the path_view layout, exposing its Right2GamePathView child as
 * pathView. Every inflate and bind overload funnels into ViewDataBinding with the path_view layout
 * id, and the overloads that take no component fill in the default one from DataBindingUtil.
 * Concrete subclasses supply the view through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.newgame.view.adapter.Right2GamePathView;

public abstract class PathViewBinding extends ViewDataBinding {
  @NonNull
  public final Right2GamePathView pathView;

  protected PathViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Right2GamePathView pathview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pathView = pathview;
  }

  @NonNull
  public static PathViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PathViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PathViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged with the path_view id and the given component.
    return ViewDataBinding.<PathViewBinding>inflateInternal(inflater, R.layout.path_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PathViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PathViewBinding>inflateInternal(inflater, R.layout.path_view, null, false, component);
  }

  public static PathViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PathViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the superclass bind for path_view is cast to this type.
    return (PathViewBinding)bind(component, view, R.layout.path_view);
  }
}
