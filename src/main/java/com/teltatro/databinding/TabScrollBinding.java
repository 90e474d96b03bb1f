/*
 * Abstract data-binding base for a layout that pairs a HorizontalScrollView with a LinearLayout of
 * tab items, exposing both as public final fields. Its static factories differ only in whether a
 * parent is given and which binding component is used. Each ends in the data-binding runtime with
 * the same layout constant, which selects the concrete binding returned.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TabScrollBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tabItems;

  @NonNull
  public final HorizontalScrollView tabScroll;

  protected TabScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tabItems, HorizontalScrollView tabScroll) {
    // The view arguments are already resolved by the data-binding runtime; this base only stores
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabItems = tabItems;
    this.tabScroll = tabScroll;
  }

  @NonNull
  public static TabScrollBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a hierarchy itself.
    return inflateDetachedLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabScrollBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayoutWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabScrollBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout params come from root when it is given, and the inflated view is attached to it only
    // when attachToRoot is also true.
    return ViewDataBinding.<TabScrollBinding>inflateInternal(inflater, 2131559236, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabScrollBinding inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabScrollBinding>inflateInternal(inflater, 2131559236, null, false, component);
  }

  public static TabScrollBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabScrollBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Reuses the inflate layout constant, so a view inflated elsewhere from that layout binds to
    // this type.
    return (TabScrollBinding)bind(component, view, 2131559236);
  }
}
