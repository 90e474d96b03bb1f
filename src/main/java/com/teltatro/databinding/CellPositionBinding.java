/*
 * Binds a LinearLayout and a PowerFlowLayout from a single layout resource and offers static ways
 * to get that binding. Every inflate overload ends in inflateInternal with the same layout id. The
 * bind overloads instead attach a binding to a view that was already inflated. Both paths use
 * DataBindingUtil's default binding component unless the caller passes one.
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

import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class CellPositionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cellLayout;

  @NonNull
  public final PowerFlowLayout posInfo;

  /**
   * Only a concrete subclass calls this, after it has found both child views; _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected CellPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cellLayout, PowerFlowLayout posInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellLayout = cellLayout;
    this.posInfo = posInfo;
  }

  @NonNull
  public static CellPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and no attaching, so the
    // returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout params; when it is true,
    // the inflated view is added to root.
    return ViewDataBinding.<CellPositionBinding>inflateInternal(inflater, 2131559349, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellPositionBinding>inflateInternal(inflater, 2131559349, null, false, component);
  }

  /**
   * Use this for a view that was inflated elsewhere, for example through an include, rather than
   * created by inflate.
   */
  public static CellPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellPositionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the one inflate uses, so that the binding returned for the view is
    // of this class and the cast holds.
    return (CellPositionBinding)bind(component, view, 2131559349);
  }
}
