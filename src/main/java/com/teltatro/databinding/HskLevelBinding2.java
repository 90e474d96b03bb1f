/*
 * Abstract data-binding base for the layout_hsk_blocks layout that exposes its hskLevelText
 * TextView and offers static factories. Each overload without a component fills in
 * DataBindingUtil's default component and delegates to a component-taking variant. That variant
 * calls ViewDataBinding to inflate or bind the layout and returns the concrete subclass.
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

public abstract class HskLevelBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView hskLevelText;

  protected HskLevelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hskLevetTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass constructor supplies the view it found in the layout; the field is final, so it
    // cannot be replaced later.
    this.hskLevelText = hskLevetTxt;
  }

  @NonNull
  public static HskLevelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskLevelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HskLevelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HskLevelBinding2>inflateInternal(inflater, R.layout.layout_hsk_blocks, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HskLevelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach false, the inflated view is not added to any parent and gets no
    // parent layout params.
    return ViewDataBinding.<HskLevelBinding2>inflateInternal(inflater, R.layout.layout_hsk_blocks, null, false, component);
  }

  public static HskLevelBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskLevelBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (HskLevelBinding2)ViewDataBinding.bind(component, view, R.layout.layout_hsk_blocks);
  }
}
