/*
 * Holds typed references to a RecyclerView list and a HeaderBar from one layout, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in the data binding library with the same layout id. The overloads that take no component
 * fill in the library's default component and then delegate.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;

/**
 * The class is abstract, so the inflate and bind factories below return an instance built by the
 * data binding library rather than by a constructor here.
 */
public abstract class BackgroundListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView backgroundList;

  @NonNull
  public final HeaderBar headerBar;

  protected BackgroundListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bgsRv, HeaderBar headerBar) {
    // The base class takes the component, root view and local field count before the two view
    // fields are assigned; both are final and cannot be replaced after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundList = bgsRv;
    this.headerBar = headerBar;
  }

  @NonNull
  public static BackgroundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackgroundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attachment leaves the inflated tree unparented until the caller adds it
    // somewhere.
    return ViewDataBinding.<BackgroundListBinding>inflateInternal(inflater, 2131558434, null, false, component);
  }

  @NonNull
  public static BackgroundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackgroundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackgroundListBinding>inflateInternal(inflater, 2131558434, root, attachToRoot, component);
  }

  public static BackgroundListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackgroundListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the general ViewDataBinding type, so the result is cast to this
    // class.
    return (BackgroundListBinding)bind(component, view, 2131558434);
  }
}
