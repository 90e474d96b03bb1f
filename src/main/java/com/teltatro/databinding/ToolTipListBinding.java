/*
 * Declares the views of the tool_tip_list layout that have ids and routes every factory method to
 * ViewDataBinding, always with R.layout.tool_tip_list. The inflate overloads without a component,
 * and the bind overload without one, fill in DataBindingUtil.getDefaultComponent. The concrete
 * subclass instance that is returned sets these five final fields once, through the protected
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ToolTipListBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, and the RecyclerView parameter rv is
   * stored in recyclerView. Subclasses must pass the views in this order.
   */
  protected ToolTipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ConstraintLayout main, RecyclerView rv,
      NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.main = main;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static ToolTipListBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null, and the inflated layout is added to it.
    return ViewDataBinding.<ToolTipListBinding>inflateInternal(inflater, R.layout.tool_tip_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolTipListBinding>inflateInternal(inflater, R.layout.tool_tip_list, null, false, component);
  }

  public static ToolTipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolTipListBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding, which is cast here to this type for the
    // tool_tip_list layout.
    return (ToolTipListBinding)bind(component, view, R.layout.tool_tip_list);
  }
}
