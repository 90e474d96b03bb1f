/*
 * Holds three views of one layout, a FrameLayout container and two text views, and provides static
 * factories that inflate or bind that layout. The non-deprecated overloads add the default
 * DataBindingComponent and delegate to deprecated ones, which call inflateInternal or the base
 * bind with one fixed layout resource ID.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView webViewBackup;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * The explain parameter fills explainText. The two TextView parameters are assigned by position,
   * so a subclass must pass them in this order.
   */
  protected WebViewContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView explain, TextView webViewBackup, FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explainText = explain;
    this.webViewBackup = webViewBackup;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static WebViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the inflated view's layout params, and with attachToRoot true the view is also
    // added to root.
    return ViewDataBinding.<WebViewContainerBinding>inflateInternal(inflater, 2131559211, root, attachToRoot, component);
  }

  @NonNull
  public static WebViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebViewContainerBinding>inflateInternal(inflater, 2131559211, null, false, component);
  }

  public static WebViewContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for the given view and layout ID to this type.
    return (WebViewContainerBinding)bind(component, view, 2131559211);
  }
}
