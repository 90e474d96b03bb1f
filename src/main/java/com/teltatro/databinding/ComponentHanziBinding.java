/*
 * Wraps the three views of one layout (a LinearLayout container, a WgrTextView and a plain View)
 * in typed fields, so callers need no findViewById lookups. Every static inflate and bind overload
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The
 * overloads without a component fill in DataBindingUtil's default. The library then returns a
 * concrete subclass, whose constructor passes the found views up to this class.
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

import com.zalsalix.ui.WgrTextView;

public abstract class ComponentHanziBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout componentLayout;

  @NonNull
  public final WgrTextView hanzi;

  @NonNull
  public final View line;

  /**
   * Subclasses pass in the views they located. The fields are final, so a binding keeps the same
   * view objects for its whole life.
   */
  protected ComponentHanziBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout componentLayout, WgrTextView hanzi, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLayout = componentLayout;
    this.hanzi = hanzi;
    this.line = line;
  }

  @NonNull
  public static ComponentHanziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every non-deprecated overload delegates here or to the two-argument form, so inflation
    // passes through only two library calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentHanziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentHanziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentHanziBinding>inflateInternal(inflater, 2131559573, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentHanziBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentHanziBinding>inflateInternal(inflater, 2131559573, null, false, component);
  }

  public static ComponentHanziBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentHanziBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated instead of inflating a new one. The cast narrows
    // the library's general ViewDataBinding result.
    return (ComponentHanziBinding)bind(component, view, 2131559573);
  }
}
