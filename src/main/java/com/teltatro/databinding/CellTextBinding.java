/*
 * Abstract data binding for a layout with a single TextView, exposed as cellText. Every inflate
 * and bind overload routes to the ViewDataBinding helpers with the same layout resource ID. When
 * the caller gives no component, the default component from DataBindingUtil is used. A concrete
 * subclass chosen by the library finds the view and passes it up.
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

public abstract class CellTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView cellText;

  protected CellTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cellText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once by the subclass constructor and final afterwards, so callers can keep the reference
    // for the binding's lifetime.
    this.cellText = cellText;
  }

  @NonNull
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot reach inflateInternal unchanged, so attaching the view is
    // up to the library call rather than this class.
    return ViewDataBinding.<CellTextBinding>inflateInternal(inflater, 2131559669, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellTextBinding>inflateInternal(inflater, 2131559669, null, false, component);
  }

  public static CellTextBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so views that are inflated and
    // views that are bound get the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellTextBinding)bind(component, view, 2131559669);
  }
}
