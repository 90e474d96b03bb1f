/*
 * Abstract data-binding class for a layout whose one exposed view is a LinearLayout,
 * baseContainer, which a generated subclass supplies through the protected constructor. The static
 * inflate overloads reach ViewDataBinding.inflateInternal with one fixed layout constant, and the
 * bind overloads wrap an already inflated view through the same constant. Overloads without a
 * component argument fill in DataBindingUtil's default component and then delegate.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseContainer;

  protected BaseContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
  }

  @NonNull
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view unattached, so the caller adds getRoot()
    // itself.
    return ViewDataBinding.<BaseContainerBinding>inflateInternal(inflater, 2131559640, null, false, component);
  }

  @NonNull
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseContainerBinding>inflateInternal(inflater, 2131559640, root, attachToRoot, component);
  }

  public static BaseContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // This uses the same layout constant as inflate, so a view created by inflate can later be
    // wrapped here.
    return (BaseContainerBinding)bind(component, view, 2131559640);
  }
}
