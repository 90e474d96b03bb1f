/*
 * Abstract data binding for a layout with one TextView, exposed as masteryText. There are two
 * inflate paths and one bind path, and all of them pass the same layout resource ID to
 * ViewDataBinding. When no component is given, DataBindingUtil's default component is used. The
 * view reference comes from whichever concrete subclass the library builds.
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

public abstract class MasteryTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView masteryText;

  protected MasteryTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView masteryText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the subclass's lookup. Being final, it cannot be swapped out later.
    this.masteryText = masteryText;
  }

  @NonNull
  public static MasteryTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload, so the view is created detached and with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasteryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted here. Whether the view is attached depends on the root and
    // attachToRoot the caller passes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasteryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MasteryTextBinding>inflateInternal(inflater, 2131559335, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MasteryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MasteryTextBinding>inflateInternal(inflater, 2131559335, null, false, component);
  }

  public static MasteryTextBinding bind(@NonNull View view) {
    // Uses the same default component as inflate, so bound and inflated bindings are built the
    // same way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasteryTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library hands back this layout's binding type for the view.
    return (MasteryTextBinding)bind(component, view, 2131559335);
  }
}
