/*
 * Holds the single custom path view of a data-bound layout and creates it by inflating or binding
 * that layout through the data binding library. A concrete subclass built by DataBindingUtil
 * locates the view and passes it to the protected constructor. The inflate overloads all end in
 * inflateInternal and the bind overloads in ViewDataBinding.bind, each with the same layout
 * constant, so those literals must match.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.adapter.Left2GamePathView;

public abstract class Left2GamePathBinding extends ViewDataBinding {
  @NonNull
  public final Left2GamePathView pathView;

  protected Left2GamePathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Left2GamePathView pathview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pathView = pathview;
  }

  @NonNull
  public static Left2GamePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Left2GamePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets LayoutInflater derive layout params for the new view even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Left2GamePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Left2GamePathBinding>inflateInternal(inflater, 2131558911, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Left2GamePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the view detached, with no layout params from a parent.
    return ViewDataBinding.<Left2GamePathBinding>inflateInternal(inflater, 2131558911, null, false, component);
  }

  public static Left2GamePathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Left2GamePathBinding bind(@NonNull View view, @Nullable Object component) {
    // Same layout constant as both inflateInternal calls, so a view made by inflate can be rebound
    // here.
    return (Left2GamePathBinding)bind(component, view, 2131558911);
  }
}
