/*
 * Declares the binding type for the fragment_q3020 layout, exposing a ToolTipRelativeLayout base
 * container, a NestedScrollView and a LinearLayout content area. Subclasses pass those views to
 * the protected constructor, which stores them after the superclass has taken the component, root
 * and local field count. Every inflate and bind overload goes to ViewDataBinding with the
 * fragment_q3020 id, and those without a component use DataBindingUtil's default.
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

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ScrollContentBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The three views are stored unchanged; _bindingComponent, _root and _localFieldCount go only to
   * the superclass.
   */
  protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, LinearLayout contentLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot on unchanged with the fragment_q3020 layout id and the
    // component.
    return ViewDataBinding.<ScrollContentBinding>inflateInternal(inflater, R.layout.fragment_q3020, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScrollContentBinding>inflateInternal(inflater, R.layout.fragment_q3020, null, false, component);
  }

  public static ScrollContentBinding bind(@NonNull View view) {
    // Binds an existing view with the default component through the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the superclass bind result for fragment_q3020 to this type.
    return (ScrollContentBinding)bind(component, view, R.layout.fragment_q3020);
  }
}
