/*
 * Wraps a layout with two buttons, a main HCButton and a side CustomButton, and offers static
 * factories for the binding. The simple factories add DataBindingUtil's default component and pass
 * on to the component-taking forms. Those call inflateInternal to build a new view tree, or bind
 * to attach to one, both with the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CustomButton;
import com.zalsalix.ui.common.HCButton;

public abstract class DualButtonBinding extends ViewDataBinding {
  @NonNull
  public final HCButton mainButton;

  @NonNull
  public final CustomButton sideButton;

  /**
   * The two buttons have different types, so the compiler catches a swapped argument order here.
   * The subclass only has to pass the views it resolved.
   */
  protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton mainButton, CustomButton sideButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainButton = mainButton;
    this.sideButton = sideButton;
  }

  @NonNull
  public static DualButtonBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DualButtonBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; false returns it detached while
    // still using root for layout params.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DualButtonBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal gets layout id 2131559181, and the cast to DualButtonBinding relies on that
    // id. The other inflate path and bind use the same value.
    return (DualButtonBinding)inflateInternal(inflater, 2131559181, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DualButtonBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DualButtonBinding)inflateInternal(inflater, 2131559181, null, false, component);
  }

  public static DualButtonBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DualButtonBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view that is already inflated; no new views are created.
    return (DualButtonBinding)bind(component, view, 2131559181);
  }
}
