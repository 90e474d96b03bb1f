/*
 * Declares the binding for a layout holding two ImageViews, a FrameLayout and a TextView, which
 * the concrete subclass passes in and this class exposes as final fields. Creation goes through
 * ViewDataBinding, either by inflating the layout id or by binding an existing view. The overloads
 * that omit a component fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class ProgressBagBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageView bagIcon;
  @NonNull
  public final ImageView completeCheck;
  @NonNull
  public final FrameLayout progressContainer;
  @NonNull
  public final TextView progressText;

  protected ProgressBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bagIcon, ImageView completeCheck, FrameLayout progressContainer,
      TextView progressText) {
    // localFieldCount sizes the base class's observable-field tracking. The views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.bagIcon = bagIcon;
    this.completeCheck = completeCheck;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
  }

  @NonNull
  public static ProgressBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates through DataBindingUtil, which chooses the concrete subclass for
    // this layout id. It adds the inflated root to root only when attachToRoot is true.
    return ViewDataBinding.<ProgressBagBinding>inflateInternal(inflater, 2131559164, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProgressBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ProgressBagBinding>inflateInternal(inflater, 2131559164, null, false, bindingComponent);
  }

  public static ProgressBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressBagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // bind with a component argument is the static ViewDataBinding helper. The cast narrows its
    // general binding result.
    return (ProgressBagBinding)bind(bindingComponent, view, 2131559164);
  }
}
