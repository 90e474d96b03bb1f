/*
 * Gives typed access to two translation text views and two linear layouts, one of them holding the
 * cells, for one layout. The inflate and bind overloads fill in DataBindingUtil's default
 * component when needed. They then reach ViewDataBinding with one shared layout id, and the
 * library passes the found views to the protected constructor of a concrete subclass.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TransCellsBinding extends ViewDataBinding {
  @NonNull
  public final TextView authenticTrans;

  @NonNull
  public final LinearLayout cells;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView wholeTrans;

  /**
   * Stores the four views as given, with no lookup.
   */
  protected TransCellsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authenticTrans, LinearLayout cells, LinearLayout main, TextView wholeTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authenticTrans = authenticTrans;
    this.cells = cells;
    this.main = main;
    this.wholeTrans = wholeTrans;
  }

  @NonNull
  public static TransCellsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TransCellsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransCellsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory here uses this same id. Keep them in step or inflate and bind would target
    // different layouts.
    return ViewDataBinding.<TransCellsBinding>inflateInternal(inflater, 2131559329, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TransCellsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<TransCellsBinding>inflateInternal(inflater, 2131559329, null, false, component);
  }

  public static TransCellsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransCellsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from this layout.
    return (TransCellsBinding)bind(component, view, 2131559329);
  }
}
