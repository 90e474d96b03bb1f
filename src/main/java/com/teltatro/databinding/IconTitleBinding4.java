/*
 * Abstract data-binding holder exposing two views for a small layout: an icon typed as a plain
 * View, and a title text. Instances come only from the static inflateView overloads, which create
 * the view tree, or from bindView, which wraps an existing one. Both end in ViewDataBinding, and
 * both share one integer that must stay identical across all of them.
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

public abstract class IconTitleBinding4 extends ViewDataBinding {
  @NonNull
  public final View icon;

  @NonNull
  public final TextView title;

  protected IconTitleBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      View icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // icon is stored as a plain View, so any type-specific call on it needs a cast by the caller.
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static IconTitleBinding4 inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconTitleBinding4 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTitleBinding4 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131559487, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IconTitleBinding4 inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root has no container layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, 2131559487, null, false, component);
  }

  public static IconTitleBinding4 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTitleBinding4 bindView(@NonNull View view, @Nullable Object component) {
    // The cast to this class only holds when the integer matches the inflate methods.
    return (IconTitleBinding4)bind(component, view, 2131559487);
  }
}
