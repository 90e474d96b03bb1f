/*
 * Holds the one RCRelativeLayout of a layout as mainCard and builds the binding from that layout's
 * id. Inflating goes through inflateInternal and wrapping an existing view goes through bind, with
 * the default component filled in when the caller gives none.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class MainCardBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout mainCard;

  protected MainCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout mainCard) {
    super(_bindingComponent, _root, _localFieldCount);
    // The single view is set once after the superclass stores the root.
    this.mainCard = mainCard;
  }

  @NonNull
  public static MainCardBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainCardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. A non-null root still sets layout params when not attached.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails with ClassCastException if the created binding is not a MainCardBinding.
    return (MainCardBinding)inflateInternal(inflater, 2131559067, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainCardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainCardBinding)inflateInternal(inflater, 2131559067, null, false, component);
  }

  public static MainCardBinding bindView(@NonNull View view) {
    // Binds an existing view rather than inflating.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCardBinding bindView(@NonNull View view, @Nullable Object component) {
    return (MainCardBinding)bind(component, view, 2131559067);
  }
}
