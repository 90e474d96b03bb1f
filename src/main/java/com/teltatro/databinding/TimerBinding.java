/*
 * Data binding base for a layout with hour, minute and second text views. The constructor takes
 * them as hour, min and sec and stores them in hourText, minuteText and secondText. Inflate and
 * bind overloads that omit a component fetch DataBindingUtil's default one and forward to the
 * deprecated overloads, which hand the layout resource id to ViewDataBinding.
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

public abstract class TimerBinding extends ViewDataBinding {
  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  /**
   * The three TextView parameters share a type, so only their position tells hour from minute from
   * second.
   */
  protected TimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hour, TextView min, TextView sec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourText = hour;
    this.minuteText = min;
    this.secondText = sec;
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimerBinding>inflateInternal(inflater, 2131559418, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimerBinding>inflateInternal(inflater, 2131559418, null, false, component);
  }

  public static TimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type; the cast narrows it to this class.
    return (TimerBinding)bind(component, view, 2131559418);
  }
}
