/*
 * Abstract typed holder for two image buttons in one layout, reached only through static factories
 * that either inflate that layout or bind a view already inflated from it. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * hand the layout id to the ViewDataBinding base and return the concrete binding it builds.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AiReportButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton aiBtn;

  @NonNull
  public final ImageButton reportBtn;

  protected AiReportButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton aiBtn, ImageButton reportBtn) {
    // The base setup runs first; both button fields are final and set only here, so a subclass
    // must supply them at construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiBtn = aiBtn;
    this.reportBtn = reportBtn;
  }

  @NonNull
  public static AiReportButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiReportButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the inflated root is added to root.
    return ViewDataBinding.<AiReportButtonsBinding>inflateInternal(inflater, 2131559386, root, attachToRoot, component);
  }

  @NonNull
  public static AiReportButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiReportButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<AiReportButtonsBinding>inflateInternal(inflater, 2131559386, null, false, component);
  }

  public static AiReportButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiReportButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view inflated from the same layout id and casts the base result down to this
    // type.
    return (AiReportButtonsBinding)bind(component, view, 2131559386);
  }
}
