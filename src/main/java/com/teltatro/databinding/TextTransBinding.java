/*
 * Wraps a data-binding layout that holds two text views, text and trans, inside a ConstraintLayout
 * container. The static helpers reach ViewDataBinding with one fixed layout id. The helpers
 * without a component argument pass DataBindingUtil's default component to those that take one,
 * and the library creates the concrete subclass that calls the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextTransBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView trans;

  /**
   * baseContainer is stored as container, while text and trans keep their names.
   */
  protected TextTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseContainer, TextView text, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = baseContainer;
    this.text = text;
    this.trans = trans;
  }

  /**
   * The view must already be inflated from the matching layout, because the library's result is
   * cast to TextTransBinding.
   */
  public static TextTransBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextTransBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (TextTransBinding) ViewDataBinding.bind(component, view, 2131558642);
  }

  @NonNull
  public static TextTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextTransBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params, and the inflated view is added to it only when
    // attachToRoot is true; with a null root the flag is ignored.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextTransBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TextTransBinding>inflateInternal(inflater, 2131558642, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TextTransBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless form: the root view is returned unattached, for the caller to add.
    return ViewDataBinding.<TextTransBinding>inflateInternal(inflater, 2131558642, null, false, component);
  }
}
