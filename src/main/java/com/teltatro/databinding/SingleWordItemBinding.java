/*
 * Holds typed references to three views of the mutiple_word_component_view layout: a LinearLayout
 * container, a SingleWordComponentView and a WgrTextView. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id and the bind overloads in
 * ViewDataBinding.bind, with the data binding library supplying the concrete subclass.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.charlesson.SingleWordComponentView;
import com.zalsalix.ui.WgrTextView;

public abstract class SingleWordItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseContainer;

  @NonNull
  public final SingleWordComponentView componentView;

  @NonNull
  public final WgrTextView hanzi;

  /**
   * Only stores views a subclass already found; the component, root and observed-field count go to
   * ViewDataBinding.
   */
  protected SingleWordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseContainer, SingleWordComponentView componentView, WgrTextView hanzi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.componentView = componentView;
    this.hanzi = hanzi;
  }

  /**
   * Inflates detached, with no parent layout params, using the default component.
   */
  @NonNull
  public static SingleWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of the inflate overloads; both deprecated ones accept an explicit
    // component.
    return ViewDataBinding.<SingleWordItemBinding>inflateInternal(inflater, R.layout.mutiple_word_component_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SingleWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleWordItemBinding>inflateInternal(inflater, R.layout.mutiple_word_component_view, null, false, component);
  }

  public static SingleWordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleWordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding built for this layout id is not a
    // SingleWordItemBinding.
    return (SingleWordItemBinding)bind(component, view, R.layout.mutiple_word_component_view);
  }
}
