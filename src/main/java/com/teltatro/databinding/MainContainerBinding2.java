/*
 * Abstract data binding base for a layout exposing a single FrameLayout, which a subclass supplies
 * through the protected constructor. The static inflate and bind overloads all pass the same
 * layout id to ViewDataBinding. Those without a component argument use DataBindingUtil's default
 * component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainContainerBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainContainer;

  protected MainContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContainer) {
    // _localFieldCount goes through to ViewDataBinding as the number of observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static MainContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainContainerBinding2>inflateInternal(inflater, 2131559123, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the result is not attached, so the caller adds its
    // root to a view tree.
    return ViewDataBinding.<MainContainerBinding2>inflateInternal(inflater, 2131559123, null, false, component);
  }

  public static MainContainerBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainContainerBinding2 bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class by this layout id, so view must have been inflated from the
    // same layout.
    return (MainContainerBinding2)bind(component, view, 2131559123);
  }
}
