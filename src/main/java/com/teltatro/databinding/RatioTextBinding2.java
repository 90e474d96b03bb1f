/*
 * Typed access to a data-binding layout with a main ConstraintLayout and two text views, one for a
 * ratio and one for plain text. The static factories inflate the layout or bind an existing root.
 * Every factory calls ViewDataBinding.inflateInternal or bind with the same layout id. When the
 * caller passes no component, DataBindingUtil's default is used. The data-binding runtime creates
 * the concrete subclass and sets the three fields through the protected constructor.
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

public abstract class RatioTextBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final TextView text;

  /**
   * The generated subclass supplies the views in field order, and _localFieldCount goes to the
   * base class.
   */
  protected RatioTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLayout, TextView ratioText, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.ratioText = ratioText;
    this.text = text;
  }

  @NonNull
  public static RatioTextBinding2 inflateFrom(@NonNull LayoutInflater inflater) {
    // The inflated view has no parent. Attach getRoot() yourself.
    return inflateFromWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatioTextBinding2 inflateFromWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflateFromWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatioTextBinding2 inflateFromWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the view is also added to root. Otherwise root,
    // if given, only sets layout params.
    return ViewDataBinding.<RatioTextBinding2>inflateInternal(inflater, 2131559464, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RatioTextBinding2 inflateFromWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with root null and attachToRoot false.
    return ViewDataBinding.<RatioTextBinding2>inflateInternal(inflater, 2131559464, null, false, component);
  }

  public static RatioTextBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatioTextBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view is the root of this layout.
    return (RatioTextBinding2) ViewDataBinding.bind(component, view, 2131559464);
  }
}
