/*
 * Holds typed references to a text view and an icon image view, and provides static factories that
 * inflate the matching layout or bind a tree that already exists. The overloads without a binding
 * component substitute DataBindingUtil's default component. All paths use one shared layout id
 * constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextIconBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView icon;

  protected TextIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, ImageView icon) {
    // The base class receives the binding component, root and local field count. The two views are
    // stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.icon = icon;
  }

  @NonNull
  public static TextIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a null parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and it also becomes the parent when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The same layout id appears in the detached inflate overload and in bind, and the cast
    // depends on all of them referring to this layout.
    return (TextIconBinding)ViewDataBinding.inflateInternal(inflater, 2131559138, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static TextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (TextIconBinding)ViewDataBinding.inflateInternal(inflater, 2131559138, null, false, bindingComponent);
  }

  public static TextIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextIconBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must have been inflated from the shared layout id for the cast to succeed.
    return (TextIconBinding)bind(bindingComponent, view, 2131559138);
  }
}
