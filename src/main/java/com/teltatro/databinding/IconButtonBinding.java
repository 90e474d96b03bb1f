/*
 * Data binding base for a layout that holds a CustomButton and a FrameLayout, each stored once by
 * the constructor in a public final field. Every inflate overload ends in inflateInternal with the
 * same layout resource id, and both bind overloads end in ViewDataBinding.bind with that id.
 * Overloads without a component fill in DataBindingUtil's default one. The class is abstract, so
 * callers always get back a subclass that the data binding library creates.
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

import com.teltatro.views.widgets.CustomButton;

public abstract class IconButtonBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton iconContainer;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected IconButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton iconContainer, FrameLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static IconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconButtonBinding>inflateInternal(inflater, 2131559504, root, 
        attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false, so the view comes
    // back unattached.
    return ViewDataBinding.<IconButtonBinding>inflateInternal(inflater, 2131559504, null, false, component);
  }

  public static IconButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (IconButtonBinding)bind(component, view, 2131559504);
  }
}
