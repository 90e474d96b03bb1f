/*
 * Declares the binding for a button layout made of a FrameLayout, an ImageView and a TextView, and
 * exposes them as final fields for the concrete subclass to fill. Inflating and binding go through
 * ViewDataBinding with one layout id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class JumpButtonBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageView border;
  @NonNull
  public final FrameLayout jumpLayout;
  @NonNull
  public final TextView jumpText;

  protected JumpButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boarder, FrameLayout jumplayout, TextView jumptext) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter boarder is stored in the field border. The other two parameters differ from
    // their fields only in capitalisation.
    this.border = boarder;
    this.jumpLayout = jumplayout;
    this.jumpText = jumptext;
  }

  @NonNull
  public static JumpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. The four-argument overload does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<JumpButtonBinding>inflateInternal(inflater, 2131559288, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static JumpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return ViewDataBinding.<JumpButtonBinding>inflateInternal(inflater, 2131559288, null, false, bindingComponent);
  }

  public static JumpButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumpButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (JumpButtonBinding)bind(bindingComponent, view, 2131559288);
  }
}
