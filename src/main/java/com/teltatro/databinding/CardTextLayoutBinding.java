/*
 * Declares a data-binding type for one layout and exposes cardLayout, mainCard and textLayout as
 * typed fields set by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and both bind overloads end in
 * ViewDataBinding.bind with that id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this abstract type, so callers
 * work through these fields and the ViewDataBinding API.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final FrameLayout textLayout;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, and the three
   * views are stored as given, with no null checks.
   */
  protected CardTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, CardView mainCard, FrameLayout textLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.mainCard = mainCard;
    this.textLayout = textLayout;
  }

  @NonNull
  public static CardTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardTextLayoutBinding>inflateInternal(inflater, 2131559180, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardTextLayoutBinding>inflateInternal(inflater, 2131559180, null, false, component);
  }

  public static CardTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout's id. The cast to
    // CardTextLayoutBinding relies on the view having been inflated from that same layout.
    return (CardTextLayoutBinding)bind(component, view, 2131559180);
  }
}
