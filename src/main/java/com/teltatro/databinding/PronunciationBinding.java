/*
 * Abstract data-binding holder for a layout with a bar View, an error ImageView and three
 * TextViews; the views come from a concrete subclass's constructor call. The four inflate
 * overloads all end in ViewDataBinding.inflateInternal with one layout id. The two bind overloads
 * attach to an existing view tree with the same id. Calls without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class PronunciationBinding extends ViewDataBinding {
  @NonNull
  public final View bar;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView pron;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView trans;

  /**
   * The subclass must pass the views in this order: bar, errorIcon, pron, text, trans. Two of the
   * TextView arguments swapped would still compile and would silently bind the wrong views.
   */
  protected PronunciationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bar, ImageView errorIcon, TextView pron, TextView text, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.errorIcon = errorIcon;
    this.pron = pron;
    this.text = text;
    this.trans = trans;
  }

  @NonNull
  public static PronunciationBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the deprecated two-argument overload, which inflates without a parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in the other inflate overload and in bind. All three must agree
    // for inflation and binding to describe one layout.
    return ViewDataBinding.<PronunciationBinding>inflateInternal(inflater, 2131559491, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PronunciationBinding>inflateInternal(inflater, 2131559491, null, false, component);
  }

  public static PronunciationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PronunciationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the given layout id, and this cast narrows it.
    // It throws ClassCastException if the view belongs to a different binding type.
    return (PronunciationBinding)bind(component, view, 2131559491);
  }
}
