/*
 * Abstract data binding for a layout holding a single StateLabelText. Its static inflate and bind
 * overloads fill in DataBindingUtil's default component and forward to ViewDataBinding with one
 * fixed layout id.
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

public abstract class StateLabelBinding2 extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it always refers to the label in the layout this
   * binding was built from.
   */
  @NonNull
  public final StateLabelText label;

  /**
   * Subclasses pass in the located label; _localFieldCount goes directly to the superclass.
   */
  protected StateLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      StateLabelText label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @NonNull
  public static StateLabelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component-taking overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StateLabelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StateLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflateInternal calls and the bind call use the same layout id, so the inflate and bind
    // paths produce the same binding type.
    return ViewDataBinding.<StateLabelBinding2>inflateInternal(inflater, 2131558749, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StateLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller has to add it to a hierarchy.
    return ViewDataBinding.<StateLabelBinding2>inflateInternal(inflater, 2131558749, null, false, component);
  }

  public static StateLabelBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StateLabelBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view is bound to a different layout's binding.
    return (StateLabelBinding2)ViewDataBinding.bind(component, view, 2131558749);
  }
}
