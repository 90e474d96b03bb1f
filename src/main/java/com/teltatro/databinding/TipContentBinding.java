/*
 * Binds a tip layout with a content TextView and a tipIcon ImageView. Static factories inflate the
 * layout or bind an existing view, filling in DataBindingUtil.getDefaultComponent() when no
 * component is given, and end in ViewDataBinding with one layout id. The runtime's subclass then
 * passes the two views to the protected constructor.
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

public abstract class TipContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView tipIcon;

  /**
   * Subclasses pass content before tipIcon; because the two types differ, a swap fails to compile.
   */
  protected TipContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView tipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.tipIcon = tipIcon;
  }

  @NonNull
  public static TipContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipContentBinding>inflateInternal(inflater, 2131559499, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the caller is responsible for adding the returned root to
    // a container.
    return ViewDataBinding.<TipContentBinding>inflateInternal(inflater, 2131559499, null, false, component);
  }

  public static TipContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TipContentBinding)bind(component, view, 2131559499);
  }
}
