/*
 * Data binding for a layout that draws a point: two frames, a point image, an icon, an oval
 * progress bar, and a stub for star content that is inflated later. The static factories inflate
 * the layout or bind an existing root. Each factory routes through ViewDataBinding with one layout
 * id and uses DataBindingUtil's default component unless given another. The runtime builds the
 * concrete subclass and fills the fields through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zalsalix.ui.common.OvalProgressBar;

public abstract class StarPointBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout normalPoint;

  @NonNull
  public final AppCompatImageView point;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final FrameLayout pointView;

  @NonNull
  public final OvalProgressBar progressBar;

  /**
   * Wraps a ViewStub. The proxy gives access to the stub before inflation and to the inflated view
   * after it, so this field stays valid in both states.
   */
  @NonNull
  public final ViewStubProxy starViewStub;

  /**
   * Arguments arrive in field order. starViewStub is a proxy object, not a plain view.
   */
  protected StarPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout normalPoint, AppCompatImageView point, ImageView pointIcon,
      FrameLayout pointView, OvalProgressBar progressBar, ViewStubProxy starViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalPoint = normalPoint;
    this.point = point;
    this.pointIcon = pointIcon;
    this.pointView = pointView;
    this.progressBar = progressBar;
    this.starViewStub = starViewStub;
  }

  @NonNull
  public static StarPointBinding inflateFrom(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding. The caller adds getRoot() to a hierarchy.
    return inflateFromWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StarPointBinding inflateFromWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component while honoring the caller's parent and attach choice.
    return inflateFromWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StarPointBinding inflateFromWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and attachToRoot controls whether the view is also added to it.
    return ViewDataBinding.<StarPointBinding>inflateInternal(inflater, 2131559154, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StarPointBinding inflateFromWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The no-parent variant that the shorter overload ends up calling.
    return ViewDataBinding.<StarPointBinding>inflateInternal(inflater, 2131559154, null, false, component);
  }

  public static StarPointBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarPointBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // A view from any other layout fails the cast.
    return (StarPointBinding) ViewDataBinding.bind(component, view, 2131559154);
  }
}
