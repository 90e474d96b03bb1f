/*
 * Declares the binding for a layout whose one named view is an HSKItem, leaving the concrete
 * subclass to data binding's mapper. Every inflate and bind overload funnels into ViewDataBinding
 * with the same layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.lesson.view.HSKItem;

public abstract class HskItemBinding extends ViewDataBinding {

  // views
  @NonNull
  public final HSKItem hskItem;

  /**
   * localFieldCount is passed through to ViewDataBinding, which sizes its observable-field
   * tracking from it.
   */
  protected HskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HSKItem hskItemInlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hskItem = hskItemInlist;
  }

  @NonNull
  public static HskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout through DataBindingUtil, which builds the concrete
    // binding for this layout id.
    return ViewDataBinding.<HskItemBinding>inflateInternal(inflater, 2131559257, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<HskItemBinding>inflateInternal(inflater, 2131559257, null, false, bindingComponent);
  }

  public static HskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Asks the mapper for the binding class registered for this layout id, then narrows the result
    // to this type.
    return (HskItemBinding)bind(bindingComponent, view, 2131559257);
  }
}
