/*
 * Gives a data-binding layout typed access to its six views: a background frame, end text, icon,
 * confirm button, step view and title. It also supplies static factories that inflate the layout
 * or bind an existing view. Each factory routes through ViewDataBinding with one shared layout id,
 * using DataBindingUtil's default component unless the caller passes one. The runtime builds the
 * concrete subclass and fills these fields through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class DialogStepBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView endInfo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final HCButton okBtn;

  @NonNull
  public final View step;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive in the same order as the fields, and the constructor stores each one once.
   */
  protected DialogStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout background, TextView endInfo, ImageView icon, HCButton okBtn, View step,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.endInfo = endInfo;
    this.icon = icon;
    this.okBtn = okBtn;
    this.step = step;
    this.title = title;
  }

  @NonNull
  public static DialogStepBinding inflateFrom(@NonNull LayoutInflater inflater) {
    // The result is detached, so getRoot() still has to be added to a parent.
    return inflateFromWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogStepBinding inflateFromWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateFromWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStepBinding inflateFromWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing attachToRoot true with a non-null root also adds the inflated view to that root.
    return ViewDataBinding.<DialogStepBinding>inflateInternal(inflater, 2131559407, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogStepBinding inflateFromWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attachment.
    return ViewDataBinding.<DialogStepBinding>inflateInternal(inflater, 2131559407, null, false, component);
  }

  public static DialogStepBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStepBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to succeed.
    return (DialogStepBinding) ViewDataBinding.bind(component, view, 2131559407);
  }
}
