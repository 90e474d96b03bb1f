/*
 * Abstract data-binding class holding five views of one layout: a RelativeLayout, a
 * ConstraintLayout, a RecyclerView, a NestedScrollView and a title TextView. A subclass finds them
 * and passes them to the protected constructor, which stores each in a public final field.
 * bindView and the inflate methods forward to overloads that take a component, supplying
 * DataBindingUtil's default one. Those overloads call bind or inflateInternal with a single shared
 * layout id and cast the result.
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

public abstract class ScrollListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Parameter names differ from the fields: main becomes mainLayout and rv becomes recyclerView.
   * Callers are matched by position, not by name.
   */
  protected ScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout main, ConstraintLayout mainContainer, RecyclerView rv,
      NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = main;
    this.mainContainer = mainContainer;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  public static ScrollListBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollListBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type requires a view from the layout with this id, which must stay equal to
    // the id in both inflate calls.
    return (ScrollListBinding)bind(component, view, 2131558884);
  }

  @NonNull
  public static ScrollListBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollListBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflated view take that parent's layout parameters even when
    // attachToRoot is false.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollListBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ScrollListBinding)inflateInternal(inflater, 2131558884, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScrollListBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the new view tree is detached and its root carries no
    // parent-derived layout params.
    return (ScrollListBinding)inflateInternal(inflater, 2131558884, null, false, component);
  }
}
