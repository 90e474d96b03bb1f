/*
 * Holds typed references to the two views of R.layout.layout_word_collect_button, plus static
 * factories that inflate that layout or bind a view already inflated from it. All of them end in
 * ViewDataBinding.inflateInternal or bind with that layout id. Overloads without a component fill
 * it from DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Typed access to the two views of R.layout.layout_word_collect_button. Both fields are final and set once.
 */
public abstract class MainImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView main;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * The library's concrete subclass supplies main and mainContainer. Their types differ, so the
   * compiler rejects them in swapped order.
   */
  protected MainImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView main, FrameLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static MainImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component. When attachToParent is true, the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MainImageBinding>inflateInternal(inflater, R.layout.layout_word_collect_button, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MainImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root takes no layout params from a container and is returned unattached.
    return ViewDataBinding.<MainImageBinding>inflateInternal(inflater, R.layout.layout_word_collect_button, null, false, component);
  }

  public static MainImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for this view and layout id, cast to this type.
    return (MainImageBinding)bind(component, view, R.layout.layout_word_collect_button);
  }
}
