/*
 * Holds typed references to the views of R.layout.list_page, among them a RecyclerView and a
 * NestedScrollView, together with the static entry points that create them. inflate overloads that
 * lack a component add DataBindingUtil's default one and reach inflateInternal with that layout
 * id. bind wraps a view that is already inflated and casts the result. Both hand back a concrete
 * subclass, and its call to the protected constructor fills the final fields.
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
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ListPageBinding3 extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Parameters main and rv are stored as mainContainer and recyclerView. baseContainer is the
   * ToolTipRelativeLayout, while mainContainer is a ConstraintLayout. questionTitle and title are
   * both TextViews, so swapping them compiles but exchanges the fields.
   */
  protected ListPageBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, RelativeLayout globalTipView, ConstraintLayout main,
      TextView questionTitle, RecyclerView rv, NestedScrollView scrollView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.mainContainer = main;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static ListPageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListPageBinding3>inflateInternal(inflater, R.layout.list_page, null, false, component);
  }

  @NonNull
  public static ListPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListPageBinding3>inflateInternal(inflater, R.layout.list_page, root, attachToRoot, component);
  }

  /**
   * The view must come from R.layout.list_page, because the cast assumes that layout resolves to
   * this binding class.
   */
  public static ListPageBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListPageBinding3 bind(@NonNull View view, @Nullable Object component) {
    return (ListPageBinding3)bind(component, view, R.layout.list_page);
  }
}
