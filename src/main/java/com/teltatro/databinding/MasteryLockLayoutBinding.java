/*
 * Abstract binding for a card layout that exposes a MasteryCornerLabel, two ImageViews and a
 * ConstraintLayout as public final fields. A concrete subclass supplies the views through the
 * protected constructor. Callers get an instance through the static inflate or bind methods, which
 * default the component to DataBindingUtil's and all use one layout constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;

public abstract class MasteryLockLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MasteryCornerLabel countLabel;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ConstraintLayout poCard;

  @NonNull
  public final ImageView vipIcon;

  protected MasteryLockLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MasteryCornerLabel countLabel, ImageView lockIcon, ConstraintLayout poCard,
      ImageView vipIcon) {
    // The local field count goes straight to ViewDataBinding, which sizes its tracking of
    // observable fields by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.countLabel = countLabel;
    this.lockIcon = lockIcon;
    this.poCard = poCard;
    this.vipIcon = vipIcon;
  }

  @NonNull
  public static MasteryLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasteryLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasteryLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and casts the result to this type. With
    // attachToRoot false, root only shapes the layout params.
    return ViewDataBinding.<MasteryLockLayoutBinding>inflateInternal(inflater, 2131559371, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MasteryLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MasteryLockLayoutBinding>inflateInternal(inflater, 2131559371, null, false, component);
  }

  public static MasteryLockLayoutBinding bind(@NonNull View view) {
    // Callers without a component go through here, so the deprecated overload below is the only
    // place that names the layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasteryLockLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MasteryLockLayoutBinding)bind(component, view, 2131559371);
  }
}
