/*
 * Abstract data binding for a layout with a FrameLayout container, a TextView and an
 * AppCompatImageView. Callers reach the three views through final fields once inflate or bind
 * returns. Every overload resolves to the ViewDataBinding helpers with one layout resource ID. A
 * null component is replaced by the default only on the short paths; the deprecated overloads pass
 * it through as given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumBannerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout premiumContainer;

  @NonNull
  public final TextView premiumContent;

  @NonNull
  public final AppCompatImageView premiumIcon;

  protected PremiumBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout premiumContainer, TextView premiumContent, AppCompatImageView premiumIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumContainer = premiumContainer;
    this.premiumContent = premiumContent;
    // All three views come from the subclass in constructor order: container, content, then icon.
    // Swapping the arguments in a caller would bind the wrong views.
    this.premiumIcon = premiumIcon;
  }

  @NonNull
  public static PremiumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflateInternal with no root and attachToRoot false, so the caller must add the
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component here is whatever the caller passes, including null. Only the shorter overloads
    // substitute the default.
    return ViewDataBinding.<PremiumBannerBinding>inflateInternal(inflater, 2131559368, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PremiumBannerBinding>inflateInternal(inflater, 2131559368, null, false, component);
  }

  public static PremiumBannerBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to this layout.
    return (PremiumBannerBinding)bind(component, view, 2131559368);
  }
}
