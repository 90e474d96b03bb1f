/*
 * Abstract data-binding base for a layout with a single title TextView. Every static factory ends
 * in the data-binding runtime with one layout constant, and the plain overloads pass the default
 * binding component to the deprecated ones.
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

public abstract class TitleTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected TitleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static TitleTextBinding2 inflateLayout(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching the root.
    return inflateDetachedLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleTextBinding2 inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so adapters registered as the default apply to this
    // inflation.
    return inflateLayoutWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleTextBinding2 inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<TitleTextBinding2>inflateInternal(inflater, 2131559112, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TitleTextBinding2 inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleTextBinding2>inflateInternal(inflater, 2131559112, null, false, component);
  }

  public static TitleTextBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleTextBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The same layout constant as inflation, so an existing view from that layout resolves to this
    // binding type.
    return (TitleTextBinding2)bind(component, view, 2131559112);
  }
}
