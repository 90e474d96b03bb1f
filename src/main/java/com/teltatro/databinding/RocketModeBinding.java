/*
 * Holds eight views of one layout and exposes factories to inflate or bind it. The views are a
 * FrameLayout base, a content LinearLayout, paired header and content containers for a normal and
 * a rush mode, and two images. Each non-deprecated factory supplies the default
 * DataBindingComponent and delegates to a deprecated overload, which calls inflateInternal or bind
 * with one fixed layout resource ID. Subclasses provide the views through the protected
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RocketModeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout normalModeContent;

  @NonNull
  public final RelativeLayout normalModeHeader;

  @NonNull
  public final ImageView rocket;

  @NonNull
  public final LinearLayout rushModeContent;

  @NonNull
  public final RelativeLayout rushModeHeader;

  @NonNull
  public final ImageView star;

  /**
   * Parameters map one-to-one onto the same-named fields by position. A subclass that swaps two of
   * the same type, such as the LinearLayout content views, would still compile but bind the wrong
   * view.
   */
  protected RocketModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseContainer, LinearLayout contentLayout, LinearLayout normalModeContent,
      RelativeLayout normalModeHeader, ImageView rocket, LinearLayout rushModeContent,
      RelativeLayout rushModeHeader, ImageView star) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.contentLayout = contentLayout;
    this.normalModeContent = normalModeContent;
    this.normalModeHeader = normalModeHeader;
    this.rocket = rocket;
    this.rushModeContent = rushModeContent;
    this.rushModeHeader = rushModeHeader;
    this.star = star;
  }

  @NonNull
  public static RocketModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RocketModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RocketModeBinding>inflateInternal(inflater, 2131559273, root, attachToRoot, component);
  }

  @NonNull
  public static RocketModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the component overload, so the returned root view has no
    // parent and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RocketModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RocketModeBinding>inflateInternal(inflater, 2131559273, null, false, component);
  }

  public static RocketModeBinding bind(@NonNull View view) {
    // Binds an already inflated view rather than inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RocketModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (RocketModeBinding)bind(component, view, 2131559273);
  }
}
