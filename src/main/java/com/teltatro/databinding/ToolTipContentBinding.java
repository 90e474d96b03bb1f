/*
 * Declares the typed fields of a data-bound layout with a tooltip container, a ConstraintLayout, a
 * RecyclerView, a NestedScrollView and two text views, plus static factories. Each inflate
 * overload ends in inflateInternal with the same layout resource, and bind checks an existing view
 * against that resource. Because the class is abstract, the returned object is a concrete subclass
 * supplied by the data binding runtime, and that subclass passes the views to the constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ToolTipContentBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass the views in this order. The parameter rv becomes recyclerView.
   */
  protected ToolTipContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, TextView content, RelativeLayout globalTipView,
      ConstraintLayout main, RecyclerView rv, NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.content = content;
    this.globalTipView = globalTipView;
    this.main = main;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static ToolTipContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ToolTipContentBinding>inflateInternal(inflater, 2131558805, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolTipContentBinding>inflateInternal(inflater, 2131558805, null, false, component);
  }

  public static ToolTipContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolTipContentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout id on view, and the cast
    // narrows it to this type.
    return (ToolTipContentBinding)bind(component, view, 2131558805);
  }
}
