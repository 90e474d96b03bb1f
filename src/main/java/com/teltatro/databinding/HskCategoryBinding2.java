/*
 * Base type for a category screen layout, holding six views: a LinearLayout, HSKAllCategoryView,
 * NotificationLayout, HSKFilterLayout, HCProgressBar and NestedScrollView. Each inflate overload
 * ends in inflateInternal with layout 2131558949, and each bind overload ends in
 * ViewDataBinding.bind with the same id. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent. Being abstract, it is only ever returned as whatever
 * concrete binding the data binding library creates for that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKAllCategoryView;
import com.teltatro.hskreading.views.HSKFilterLayout;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public abstract class HskCategoryBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final HSKAllCategoryView categoryView;

  @NonNull
  public final NotificationLayout emptyView;

  @NonNull
  public final HSKFilterLayout filterLayout;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Views are stored once here and never reassigned; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected HskCategoryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryLayout, HSKAllCategoryView categoryView, NotificationLayout emptyView,
      HSKFilterLayout filterLayout, HCProgressBar progress, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLayout = categoryLayout;
    this.categoryView = categoryView;
    this.emptyView = emptyView;
    this.filterLayout = filterLayout;
    this.progress = progress;
    this.scrollView = scrollView;
  }

  @NonNull
  public static HskCategoryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskCategoryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskCategoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<HskCategoryBinding2>inflateInternal(inflater, 2131558949, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HskCategoryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HskCategoryBinding2>inflateInternal(inflater, 2131558949, root, attachToRoot, component);
  }

  public static HskCategoryBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskCategoryBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view from layout 2131558949 and casts the result to this type.
    return (HskCategoryBinding2)bind(component, view, 2131558949);
  }
}
