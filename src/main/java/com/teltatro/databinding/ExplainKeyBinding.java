/*
 * Declares the two TextViews of the layout_ai_keypoints layout for a data binding. A concrete
 * subclass supplies these views through the protected constructor. Every inflate and bind overload
 * ends in ViewDataBinding's internal inflate or bind for that layout. Each uses the default
 * binding component unless a component is passed in.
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

import com.teltatro.R;

public abstract class ExplainKeyBinding extends ViewDataBinding {
  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView keyP;

  protected ExplainKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView explain, TextView keyP) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.explain = explain;
    this.keyP = keyP;
  }

  @NonNull
  public static ExplainKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExplainKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExplainKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExplainKeyBinding>inflateInternal(inflater, R.layout.layout_ai_keypoints, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExplainKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExplainKeyBinding>inflateInternal(inflater, R.layout.layout_ai_keypoints, null, false, component);
  }

  public static ExplainKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExplainKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so this cast fails if view was inflated
    // from a layout whose binding is not an ExplainKeyBinding.
    return (ExplainKeyBinding)bind(component, view, R.layout.layout_ai_keypoints);
  }
}
