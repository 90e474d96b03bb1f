/*
 * Holds typed handles for a layout of three TextView and FrameLayout pairs inside a
 * ConstraintLayout, which a concrete subclass supplies through the protected constructor. Each
 * plain factory fills in DataBindingUtil's default component and calls its deprecated counterpart,
 * which inflates or binds the same layout resource and casts the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeInputBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView input1Text;

  @NonNull
  public final TextView input2Text;

  @NonNull
  public final TextView input3Text;

  @NonNull
  public final FrameLayout view1Frame;

  @NonNull
  public final FrameLayout view2Frame;

  @NonNull
  public final FrameLayout view3Frame;

  /**
   * The three TextViews and the three FrameLayouts each share a type, so a subclass that passes
   * them in the wrong order still compiles and silently swaps the fields.
   */
  protected ThreeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, TextView input1Text, TextView input2Text,
      TextView input3Text, FrameLayout view1Frame, FrameLayout view2Frame,
      FrameLayout view3Frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.input1Text = input1Text;
    this.input2Text = input2Text;
    this.input3Text = input3Text;
    this.view1Frame = view1Frame;
    this.view2Frame = view2Frame;
    this.view3Frame = view3Frame;
  }

  @NonNull
  public static ThreeInputBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a hierarchy
    // itself.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThreeInputBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot values are passed through unchanged to the component-taking
    // version.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ThreeInputBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThreeInputBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The cast relies on the binding made for this layout resource being a ThreeInputBinding
    // subclass.
    return (ThreeInputBinding)ViewDataBinding.inflateInternal(inflater, 2131559297, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ThreeInputBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated view is added to root, so root must be non-null then.
    return (ThreeInputBinding)ViewDataBinding.inflateInternal(inflater, 2131559297, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  public static ThreeInputBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // bind reuses an already-inflated view and is looked up by the same layout resource, so the
    // view is expected to come from that layout.
    return (ThreeInputBinding)bind(_bindingComponent, view, 2131559297);
  }
}
