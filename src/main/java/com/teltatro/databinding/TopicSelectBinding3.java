/*
 * Abstract data-binding base for a layout combining a RecyclerView with a BackTopBtn, an HCButton,
 * a LinearLayout and an ImageButton, all exposed as public final fields. Every static factory
 * routes to the data-binding runtime under one layout constant. The non-deprecated ones fill in
 * DataBindingUtil.getDefaultComponent() before delegating to the overloads that take an explicit
 * component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

public abstract class TopicSelectBinding3 extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backTopBtn;

  @NonNull
  public final HCButton reviewBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectAllBtn;

  @NonNull
  public final ImageButton topicSelectBtn;

  protected TopicSelectBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, HCButton reviewBtn, RecyclerView recyclerView,
      LinearLayout selectAllBtn, ImageButton topicSelectBtn) {
    // The views are passed in already resolved from the layout, and this base only stores them
    // alongside the observed field count given to the superclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.reviewBtn = reviewBtn;
    this.recyclerView = recyclerView;
    this.selectAllBtn = selectAllBtn;
    this.topicSelectBtn = topicSelectBtn;
  }

  @NonNull
  public static TopicSelectBinding3 inflateLayout(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach, so the caller places the root itself.
    return inflateDetachedLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicSelectBinding3 inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so any default binding adapters are used for this layout.
    return inflateLayoutWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSelectBinding3 inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, layout params come from it, and the view is attached only if
    // attachToRoot is true.
    return ViewDataBinding.<TopicSelectBinding3>inflateInternal(inflater, 2131559082, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicSelectBinding3 inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TopicSelectBinding3>inflateInternal(inflater, 2131559082, null, false, component);
  }

  public static TopicSelectBinding3 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicSelectBinding3 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binding an existing view uses the inflate layout constant, so the runtime returns this
    // binding type for views from that layout.
    return (TopicSelectBinding3)bind(component, view, 2131559082);
  }
}
