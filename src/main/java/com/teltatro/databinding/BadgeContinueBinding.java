/*
 * Maps one data-bound layout to typed fields: a BadgeView, an HCButton, two text views and two
 * AppCompatImageViews. Callers either bind an existing view with from or inflate the layout with
 * inflate or inflateAttached. Each of these passes DataBindingUtil's default component on to a
 * deprecated WithComponent variant, and every variant uses the same layout id constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.BadgeView;
import com.zalsalix.ui.common.HCButton;

public abstract class BadgeContinueBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final HCButton continueButton;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatImageView startLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final AppCompatImageView yellowBackground;

  /**
   * Arguments are stored by position. mainTitle and subTitle are both TextViews, and startLayout
   * and yellowBg are both AppCompatImageViews, so passing either pair in swapped order compiles
   * but binds the wrong view to each field. continueBtn ends up in continueButton and yellowBg in
   * yellowBackground.
   */
  protected BadgeContinueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, HCButton continueBtn, TextView mainTitle,
      AppCompatImageView startLayout, TextView subTitle, AppCompatImageView yellowBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.continueButton = continueBtn;
    this.mainTitle = mainTitle;
    this.startLayout = startLayout;
    this.subTitle = subTitle;
    this.yellowBackground = yellowBg;
  }

  public static BadgeContinueBinding from(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeContinueBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already exists. The id must equal the one used by inflateInternal below,
    // or binding and inflation would refer to different layouts.
    return (BadgeContinueBinding)ViewDataBinding.<BadgeContinueBinding>bind(component, view, 2131558595);
  }

  @NonNull
  public static BadgeContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BadgeContinueBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BadgeContinueBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only shapes the layout parameters. With true, the
    // tree is added to root.
    return ViewDataBinding.<BadgeContinueBinding>inflateInternal(inflater, 2131558595, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BadgeContinueBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the returned root view detached, so the caller must add
    // it to a parent.
    return ViewDataBinding.<BadgeContinueBinding>inflateInternal(inflater, 2131558595, null, false, component);
  }
}
