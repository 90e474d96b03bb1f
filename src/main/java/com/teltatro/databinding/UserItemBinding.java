/*
 * Exposes typed fields for a user row's arrow, avatar, delete icon, left container, subtitle and
 * title as a data-binding class on ViewDataBinding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, all with the
 * same layout id. Overloads that take no component use DataBindingUtil.getDefaultComponent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.AvatarView;

public abstract class UserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView userSubTitle;

  @NonNull
  public final TextView userTitle;

  /**
   * Protected, so instances come from the static inflate and bind calls; ViewDataBinding receives
   * the component, root and local field count before the six child views are stored.
   */
  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, AvatarView avatar, ImageView deleteIcon, LinearLayout leftContainer,
      TextView userSubTitle, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.avatar = avatar;
    this.deleteIcon = deleteIcon;
    this.leftContainer = leftContainer;
    this.userSubTitle = userSubTitle;
    this.userTitle = userTitle;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through as given, and the result is cast to this class.
    return (UserItemBinding)ViewDataBinding.inflateInternal(inflater, 2131559084, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return (UserItemBinding)ViewDataBinding.inflateInternal(inflater, 2131559084, null, false, component);
  }

  public static UserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view with the layout id shared by the inflate overloads; the result is
    // cast to this class.
    return (UserItemBinding)ViewDataBinding.bind(component, view, 2131559084);
  }
}
