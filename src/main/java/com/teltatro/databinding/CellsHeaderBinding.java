/*
 * Exposes two views of the activity_hc3_literal_trans layout, a LinearLayout and a HeaderBar, as
 * final fields on an abstract ViewDataBinding subtype. Every static factory reduces to one of two
 * library calls, both keyed by the same layout id: the inflateLayout overloads end in
 * ViewDataBinding.inflateInternal, and the bindLayout overloads end in ViewDataBinding.bind.
 * Overloads that take no component argument pass DataBindingUtil.getDefaultComponent(), so callers
 * never have to supply one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;

/**
 * Abstract data-binding type for R.layout.activity_hc3_literal_trans. Instances come only from inflateInternal
 * or bind, which supply the implementation for this layout.
 */
public abstract class CellsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cellsLayout;

  @NonNull
  public final HeaderBar header;

  /**
   * Protected, so only a concrete subclass for this layout can build one. The three leading
   * arguments go straight to ViewDataBinding, and the two views arrive already resolved and are
   * stored unchanged.
   */
  protected CellsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cellsLayout, HeaderBar header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellsLayout = cellsLayout;
    this.header = header;
  }

  @NonNull
  public static CellsHeaderBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the returned root has no parent until the caller adds it.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellsHeaderBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellsHeaderBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root.
    return ViewDataBinding.<CellsHeaderBinding>inflateInternal(inflater, R.layout.activity_hc3_literal_trans, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellsHeaderBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellsHeaderBinding>inflateInternal(inflater, R.layout.activity_hc3_literal_trans, null, false, component);
  }

  public static CellsHeaderBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellsHeaderBinding bindLayout(@NonNull View view, @Nullable Object component) {
    // bind returns a general ViewDataBinding, so the result is cast to this type.
    return (CellsHeaderBinding)bind(component, view, R.layout.activity_hc3_literal_trans);
  }
}
