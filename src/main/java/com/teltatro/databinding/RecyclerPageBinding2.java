/*
 * Exposes typed handles to the relative layout, constraint container, recycler view, scroll view
 * and title of R.layout.recycler_page2. Instances come from the static inflate and bind methods.
 * Those methods fill in the default component where the caller passes none, and let
 * ViewDataBinding build the concrete subclass registered for that layout id.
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

import com.teltatro.R;

public abstract class RecyclerPageBinding2 extends ViewDataBinding {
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
   * Two parameter names differ from their fields: main is stored as mainLayout and rv as
   * recyclerView. When editing, match parameters to fields by position, not by name.
   */
  protected RecyclerPageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout main, ConstraintLayout mainContainer, RecyclerView rv,
      NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = main;
    this.mainContainer = mainContainer;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static RecyclerPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in one of these two calls, with recycler_page2 as the layout id.
    return ViewDataBinding.<RecyclerPageBinding2>inflateInternal(inflater, R.layout.recycler_page2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerPageBinding2>inflateInternal(inflater, R.layout.recycler_page2, null, false, component);
  }

  public static RecyclerPageBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both the lookup and the cast rely on the view being the root of recycler_page2.
   */
  @Deprecated
  public static RecyclerPageBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerPageBinding2)bind(component, view, R.layout.recycler_page2);
  }
}
