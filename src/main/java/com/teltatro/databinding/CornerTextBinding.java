/*
 * Binds a text view that sits inside a rounded-corner relative layout, and exposes both views
 * through final fields. The static factories come in pairs. Each simple form passes
 * DataBindingUtil's default component to its component-taking form, which calls inflateInternal or
 * bind with one shared layout id.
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

public abstract class CornerTextBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout cornerLayout;

  @NonNull
  public final TextView text;

  /**
   * Stores the two views handed in by a subclass after the base ViewDataBinding state is built.
   */
  protected CornerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout cornerLayout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerLayout = cornerLayout;
    this.text = text;
  }

  @NonNull
  public static CornerTextBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CornerTextBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated view is added to root only when attachToRoot is true. Otherwise root, if given,
    // is used only for measuring layout params.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CornerTextBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CornerTextBinding)inflateInternal(inflater, 2131559402, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CornerTextBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater drops the layout params declared on the layout's root, so
    // a caller that needs them should use inflateViewWithRoot.
    return (CornerTextBinding)inflateInternal(inflater, 2131559402, null, false, component);
  }

  public static CornerTextBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CornerTextBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast to CornerTextBinding relies on the view
    // coming from layout id 2131559402.
    return (CornerTextBinding)bind(component, view, 2131559402);
  }
}
