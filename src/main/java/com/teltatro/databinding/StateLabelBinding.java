/*
 * Declares the binding for a layout whose only exposed view is a StateLabelText, with static
 * factories that inflate the layout or wrap an existing view. The overloads without a component
 * use DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout resource to ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.immerse.layouts.StateLabelText;

public abstract class StateLabelBinding extends ViewDataBinding {
  @NonNull
  public final StateLabelText stateLabel;

  /**
   * The label argument is stored in stateLabel; concrete subclasses locate the view and pass it
   * in.
   */
  protected StateLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateLabelText label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLabel = label;
  }

  @NonNull
  public static StateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the four-argument overload, keeping the caller's
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is attached to root only when attachToRoot is true and root is non-null;
    // otherwise the bare inflated view backs the binding.
    return ViewDataBinding.<StateLabelBinding>inflateInternal(inflater, 2131559625, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StateLabelBinding>inflateInternal(inflater, 2131559625, null, false, component);
  }

  public static StateLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StateLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is required because the base bind returns a plain ViewDataBinding.
    return (StateLabelBinding)bind(component, view, 2131559625);
  }
}
