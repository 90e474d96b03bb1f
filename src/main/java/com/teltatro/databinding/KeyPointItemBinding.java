/*
 * Holds three views of one data-binding layout, an image view and two text views, plus the static
 * factories that create its concrete binding. The inflate and bind overloads fill in the default
 * component when none is given and then reach inflateInternal or the base bind with one shared
 * layout id.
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

public abstract class KeyPointItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView keyPointText;

  /**
   * Parameters map by position, with explain going to explainText and keyP to keyPointText.
   * Swapping them in a subclass would swap the two text fields. The count goes to the base class
   * as its number of observable fields.
   */
  protected KeyPointItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dot, TextView explain, TextView keyP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot = dot;
    this.explainText = explain;
    this.keyPointText = keyP;
  }

  @NonNull
  public static KeyPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the inflater, which adds the view to root itself when it is
    // true.
    return ViewDataBinding.<KeyPointItemBinding>inflateInternal(inflater, 2131559099, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KeyPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeyPointItemBinding>inflateInternal(inflater, 2131559099, null, false, component);
  }

  public static KeyPointItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyPointItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (KeyPointItemBinding)bind(component, view, 2131559099);
  }
}
