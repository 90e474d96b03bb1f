/*
 * Abstract data binding for the text_log layout, exposing one TextView named log that a concrete
 * subclass supplies. bind wraps an existing view and the inflate variants inflate text_log first.
 * Each non-deprecated factory passes DataBindingUtil's default component to a deprecated one,
 * which casts the library's result to this type.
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

import com.teltatro.R;

public abstract class TextLogBinding extends ViewDataBinding {
  @NonNull
  public final TextView log;

  protected TextLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView log) {
    super(_bindingComponent, _root, _localFieldCount);
    this.log = log;
  }

  public static TextLogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextLogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build, so the view should come from
    // text_log.
    return (TextLogBinding) bind(component, view, R.layout.text_log);
  }

  @NonNull
  public static TextLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextLogBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; with false, a non-null root only lends layout
    // params.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextLogBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TextLogBinding) inflateInternal(inflater, R.layout.text_log, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TextLogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach, matching inflate.
    return (TextLogBinding) inflateInternal(inflater, R.layout.text_log, null, false, component);
  }
}
