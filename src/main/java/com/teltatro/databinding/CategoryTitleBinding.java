/*
 * Abstract data binding for a layout whose one exposed view is a FlowerTitle, which a concrete
 * subclass passes to the protected constructor. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated versions. Those call
 * inflateInternal or ViewDataBinding's bind with R.layout.layout_hsk_title_view, so every entry
 * point resolves through the same layout ID.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.zalsalix.ui.common.FlowerTitle;

/**
 * Data binding for R.layout.layout_hsk_title_view, exposing a single FlowerTitle.
 */
public abstract class CategoryTitleBinding extends ViewDataBinding {
  @NonNull
  public final FlowerTitle categoryTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; categoryTitle is assigned once here and,
   * being final, never changes.
   */
  protected CategoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowerTitle categoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTitle = categoryTitle;
  }

  @NonNull
  public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-only overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryTitleBinding>inflateInternal(inflater, R.layout.layout_hsk_title_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root gets no layout params from a container until the
    // caller adds it to one.
    return ViewDataBinding.<CategoryTitleBinding>inflateInternal(inflater, R.layout.layout_hsk_title_view, null, false, component);
  }

  public static CategoryTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for this layout ID is a CategoryTitleBinding
    // subclass.
    return (CategoryTitleBinding)bind(component, view, R.layout.layout_hsk_title_view);
  }
}
