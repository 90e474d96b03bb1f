/*
 * Exposes the main container, select button and title text of hsk_underline_filter as typed
 * fields, which a subclass fills through the protected constructor. All the static inflate
 * overloads reach inflateInternal with that layout id. The bind overloads wrap a view already
 * inflated from the layout and cast the result. Overloads that take no component fall back to the
 * default component from DataBindingUtil.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Holds the views of hsk_underline_filter: one filter row with its title and select button.
 */
public abstract class HskUnderlineFilterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageButton select;

  @NonNull
  public final TextView title;

  protected HskUnderlineFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout main,
      ImageButton select,
      TextView title) {
    // The local field count goes straight to the base class, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.select = select;
    this.title = title;
  }

  @NonNull
  public static HskUnderlineFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent and without attaching, so the root
    // gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskUnderlineFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskUnderlineFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HskUnderlineFilterBinding>inflateInternal(inflater, R.layout.hsk_underline_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HskUnderlineFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HskUnderlineFilterBinding>inflateInternal(inflater, R.layout.hsk_underline_filter, null, false, component);
  }

  public static HskUnderlineFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskUnderlineFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (HskUnderlineFilterBinding)bind(component, view, R.layout.hsk_underline_filter);
  }
}
