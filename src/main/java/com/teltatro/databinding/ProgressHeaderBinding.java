/*
 * Holds typed references to the five views of a progress header layout: a progress bar and four
 * text views. inflate builds the view tree from the layout resource, and bind wraps a tree that
 * already exists. Overloads without a component argument use DataBindingUtil's default component.
 * A concrete subclass supplies the binding logic through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView progressStep;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final TextView title;

  /**
   * Stores the arguments positionally in the fields of the same name, after the base class
   * receives the component, root and field count. A subclass must pass them in this order.
   */
  protected ProgressHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbar, TextView progress, TextView progressStep, TextView textStep, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbar = pbar;
    this.progress = progress;
    this.progressStep = progressStep;
    this.textStep = textStep;
    this.title = title;
  }

  @NonNull
  public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root may be null and the inflated tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads pass the same layout resource id to inflateInternal. The
    // two-argument form differs only in using no parent and not attaching.
    return ViewDataBinding.<ProgressHeaderBinding>inflateInternal(inflater, 2131559626, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressHeaderBinding>inflateInternal(inflater, 2131559626, null, false, component);
  }

  public static ProgressHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view was made for this layout. If it was not, it
    // throws ClassCastException.
    return (ProgressHeaderBinding)bind(component, view, 2131559626);
  }
}
