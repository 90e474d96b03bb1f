/*
 * Abstract data-binding base for a layout made of a FrameLayout that holds an
 * HSKReadingVerticalCard, exposed as the fields card and mainLayout. The inflate and bind
 * overloads without a component argument add DataBindingUtil.getDefaultComponent() and forward,
 * and the rest call ViewDataBinding.inflateInternal or bind with one fixed layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKReadingVerticalCard;

public abstract class HskReadingCardBinding extends ViewDataBinding {
  @NonNull
  public final HSKReadingVerticalCard card;

  @NonNull
  public final FrameLayout mainLayout;

  /**
   * A concrete subclass passes the resolved card and container; _localFieldCount is the number of
   * observable fields it tracks.
   */
  protected HskReadingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HSKReadingVerticalCard card, FrameLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static HskReadingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a binding whose root has no parent and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskReadingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskReadingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The same layout id appears in all three of inflateInternal and bind, so changing it means
    // changing every call site.
    return ViewDataBinding.<HskReadingCardBinding>inflateInternal(inflater, 2131559253, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static HskReadingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root stays detached and gets no parent layout parameters.
    return ViewDataBinding.<HskReadingCardBinding>inflateInternal(inflater, 2131559253, null, false, component);
  }

  public static HskReadingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskReadingCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the layout id given here.
    return (HskReadingCardBinding)bind(component, view, 2131559253);
  }
}
