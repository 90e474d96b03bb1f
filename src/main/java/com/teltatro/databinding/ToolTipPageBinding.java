/*
 * Exposes eight views of one layout as final fields: a ToolTipRelativeLayout base, two
 * RelativeLayouts, two LinearLayouts, a NestedScrollView, a plain View and a title TextView.
 * Static factories inflate the layout or bind an existing view. Because the class is abstract,
 * every factory gives the same layout id to the data binding library, which creates the instance.
 * The overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated ones, so both paths share one inflation route.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ToolTipPageBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * step is typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View step;

  @NonNull
  public final TextView title;

  protected ToolTipPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, RelativeLayout globalTipView,
      RelativeLayout itemContainer, LinearLayout leftContainer, LinearLayout rightContainer,
      NestedScrollView scrollView, View step, TextView title) {
    // The base class is initialized first. Then the eight views are stored in parameter order,
    // where the two RelativeLayouts and the two LinearLayouts could be swapped without a compile
    // error.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.itemContainer = itemContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.scrollView = scrollView;
    this.step = step;
    this.title = title;
  }

  @NonNull
  public static ToolTipPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolTipPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a tree with no parent and no parent-derived layout
    // params.
    return ViewDataBinding.<ToolTipPageBinding>inflateInternal(inflater, 2131558820, null, false, component);
  }

  @NonNull
  public static ToolTipPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolTipPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a root is given, it supplies layout params, and the tree is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ToolTipPageBinding>inflateInternal(inflater, 2131558820, root, attachToRoot, component);
  }

  public static ToolTipPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolTipPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is typed to ViewDataBinding, so the result is cast to this class.
    return (ToolTipPageBinding)bind(component, view, 2131558820);
  }
}
