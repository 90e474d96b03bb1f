/*
 * Binding type for a layout that exposes no views as fields. Its only use is to inflate or bind
 * layout 2131559633 and hold the resulting ViewDataBinding. The non-deprecated overloads fill in
 * the library's default component and delegate to the deprecated ones, which call inflateInternal
 * or bind with that id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyContentBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the class declares no view fields. The local field count is
   * passed straight on.
   */
  protected EmptyContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyContentBinding>inflateInternal(inflater, 2131559633, null, false, component);
  }

  @Deprecated
  @NonNull
  public static EmptyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyContentBinding>inflateInternal(inflater, 2131559633, root, attachToRoot, component);
  }

  public static EmptyContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library creating this type for layout 2131559633.
    return (EmptyContentBinding)bind(component, view, 2131559633);
  }
}
