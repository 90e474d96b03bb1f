/*
 * Abstract binding for a user item layout: an RCRelativeLayout icon holder, a ConstraintLayout and
 * two RCImageView views. Overloads without a component supply DataBindingUtil's default and
 * forward to the deprecated overloads. Those pass the fixed layout id to ViewDataBinding, which
 * inflates or binds and returns the concrete subclass.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class UserItemBinding2 extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout iconHolder;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final RCImageView itemView;

  @NonNull
  public final RCImageView leftUserIcon;

  /**
   * Keeps each view for direct access; the local field count is handed to ViewDataBinding
   * unchanged.
   */
  protected UserItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout iconHolder, ConstraintLayout itemLayout, RCImageView itemView,
      RCImageView leftUserIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconHolder = iconHolder;
    this.itemLayout = itemLayout;
    this.itemView = itemView;
    this.leftUserIcon = leftUserIcon;
  }

  @NonNull
  public static UserItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the overload it reaches inflates with no parent and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through to the four-argument overload unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload funnels here or to the one below, so changing the layout id means updating
    // each use of it.
    return ViewDataBinding.<UserItemBinding2>inflateInternal(inflater, 2131559631, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserItemBinding2>inflateInternal(inflater, 2131559631, null, false, component);
  }

  public static UserItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Casts the returned binding, so the layout id must belong to a layout whose binding is a
    // UserItemBinding2.
    return (UserItemBinding2)bind(component, view, 2131559631);
  }
}
