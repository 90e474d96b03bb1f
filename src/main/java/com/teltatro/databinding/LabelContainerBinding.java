/*
 * Abstract binding for a layout made of an RCRelativeLayout container and a TextView label.
 * Callers either inflate the layout or bind an existing view. Overloads without a component fill
 * in DataBindingUtil's default and forward to the deprecated overloads, which hand the fixed
 * layout id to ViewDataBinding. A subclass supplies the concrete binding and its bindings logic.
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

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class LabelContainerBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout labelContainer;

  @NonNull
  public final TextView labelText;

  /**
   * Stores both views for direct access; the local field count goes straight to ViewDataBinding.
   */
  protected LabelContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout labelContainer, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelContainer = labelContainer;
    this.labelText = labelText;
  }

  @NonNull
  public static LabelContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; root and attachToRoot pass
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LabelContainerBinding>inflateInternal(inflater, 2131559378, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LabelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other overloads, with no parent and no attach.
    return ViewDataBinding.<LabelContainerBinding>inflateInternal(inflater, 2131559378, null, false, component);
  }

  public static LabelContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabelContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a LabelContainerBinding.
    return (LabelContainerBinding)bind(component, view, 2131559378);
  }
}
