/*
 * Wraps layout_g_plain_content through ViewDataBinding: bind attaches to an existing view and the
 * inflate variants inflate the layout first. Each non-deprecated method passes the default
 * component to a deprecated one, which performs the cast to this type.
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

/**
 * Binding for R.layout.layout_g_plain_content that exposes one TextView, content; subclasses provide the
 * view.
 */
public abstract class ContentTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView content;

  /**
   * _localFieldCount is forwarded untouched to ViewDataBinding.
   */
  protected ContentTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public static ContentTextBinding2 bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentTextBinding2 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view.
    return (ContentTextBinding2) bind(component, view, R.layout.layout_g_plain_content);
  }

  @NonNull
  public static ContentTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateWithRoot with a null root and attachToRoot false.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentTextBinding2 inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, so root must then be non-null; with false,
    // a given root only supplies layout params.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentTextBinding2 inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContentTextBinding2) inflateInternal(inflater, R.layout.layout_g_plain_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentTextBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContentTextBinding2) inflateInternal(inflater, R.layout.layout_g_plain_content, null, false, component);
  }
}
