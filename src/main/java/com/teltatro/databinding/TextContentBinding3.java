/*
 * Binds a layout with a single TextView named content, reached through static factories. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward it, so
 * every path ends in ViewDataBinding.inflateInternal or bind with the same layout id. The
 * runtime's subclass then hands the TextView to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextContentBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView content;

  protected TextContentBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content) {
    // The local field count comes from the subclass and tells ViewDataBinding how many observable
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static TextContentBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextContentBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextContentBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextContentBinding3>inflateInternal(inflater, 2131559638, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TextContentBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextContentBinding3>inflateInternal(inflater, 2131559638, null, false, component);
  }

  public static TextContentBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextContentBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime maps this layout id to a subclass of TextContentBinding3.
    return (TextContentBinding3)bind(component, view, 2131559638);
  }
}
