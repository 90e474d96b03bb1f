/*
 * Abstract data-binding class for a layout that exposes one TabView as tabView, which a generated
 * subclass passes to the protected constructor for storage. The inflate overloads create a new
 * tree and the bind overloads wrap an existing view, all keyed to the same layout constant. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.TabView;

public abstract class TabViewBinding extends ViewDataBinding {
  @NonNull
  public final TabView tabView;

  protected TabViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabView tabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabView = tabView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view unattached; the caller adds getRoot() where
    // needed.
    return ViewDataBinding.<TabViewBinding>inflateInternal(inflater, 2131559501, null, false, component);
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabViewBinding>inflateInternal(inflater, 2131559501, root, attachToRoot, component);
  }

  public static TabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This uses the same layout constant as inflate, so a view inflated there can be bound later
    // through this method.
    return (TabViewBinding)bind(component, view, 2131559501);
  }
}
