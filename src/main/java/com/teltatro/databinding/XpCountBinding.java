/*
 * Provides typed fields for a layout of two TextViews and three ImageViews, along with static
 * factories that create or attach the binding through the data-binding runtime. Each inflate and
 * bind overload ends in a runtime call with the same layout resource id. When no component is
 * passed, DataBindingUtil's default component is used. The runtime supplies the concrete subclass,
 * which fills the fields through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class XpCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView totalXp;

  /**
   * The five views are stored once as final fields; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected XpCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, ImageView icon1, ImageView icon2, ImageView icon3, TextView totalXp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.totalXp = totalXp;
  }

  @NonNull
  public static XpCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the deprecated component overload with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XpCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XpCountBinding>inflateInternal(inflater, 2131559182, null, false, component);
  }

  @NonNull
  public static XpCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XpCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the runtime adds the inflated root to root during inflation.
    return ViewDataBinding.<XpCountBinding>inflateInternal(inflater, 2131559182, root, attachToRoot, component);
  }

  public static XpCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XpCountBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast narrows it to
    // this type.
    return (XpCountBinding)bind(component, view, 2131559182);
  }
}
