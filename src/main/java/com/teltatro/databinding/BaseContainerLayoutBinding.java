/*
 * Abstract binding that exposes a single FrameLayout and offers static factories that inflate its
 * layout or wrap an existing view. The two-argument inflate and the one-argument bind forward to
 * overloads that use DataBindingUtil's default component. Every path passes the same layout
 * constant, so inflate and bind agree on the layout.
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

public abstract class BaseContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  protected BaseContainerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
  }

  @NonNull
  public static BaseContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. The view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<BaseContainerLayoutBinding>inflateInternal(inflater, 2131559272, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BaseContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseContainerLayoutBinding>inflateInternal(inflater, 2131559272, null, false, component);
  }

  public static BaseContainerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for this layout, found on view or created for it. The cast relies on
    // this constant matching the one the inflate methods use.
    return (BaseContainerLayoutBinding)bind(component, view, 2131559272);
  }
}
