/*
 * Declares the abstract data binding for the scene_dialog_item layout, exposing its one
 * RoleLineLayout view as a final field. The inflate and bind overloads without a component
 * argument substitute DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads hand the layout id to ViewDataBinding's inflateInternal or bind to
 * produce the binding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.scene.views.RoleLineLayout;

public abstract class RoleLineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoleLineLayout roleLine;

  /**
   * Subclasses pass the view they resolved for roleLine; the base constructor records the
   * component, root and local field count.
   */
  protected RoleLineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoleLineLayout roleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roleLine = roleLine;
  }

  @NonNull
  public static RoleLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoleLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoleLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoleLineLayoutBinding>inflateInternal(inflater, R.layout.scene_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RoleLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoleLineLayoutBinding>inflateInternal(inflater, R.layout.scene_dialog_item, null, false, component);
  }

  public static RoleLineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoleLineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the scene_dialog_item id so the generic bind can pick the binding for that layout;
    // its result is cast to this type.
    return (RoleLineLayoutBinding)bind(component, view, R.layout.scene_dialog_item);
  }
}
