/*
 * Declares the views of a data-binding share preview layout and provides static factories for it.
 * The views are an outer container, an extended preview frame, two RCImageView previews and a
 * share button. Calls without a component use DataBindingUtil's default component and forward to
 * the component-taking forms. Those forms inflate or bind by one layout id through
 * ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.HCButton;

public abstract class SharePreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout extendPreview;

  @NonNull
  public final RelativeLayout outerContainer;

  @NonNull
  public final RCImageView previewContainer;

  @NonNull
  public final RCImageView previewContainer2;

  @NonNull
  public final HCButton shareBtn;

  /**
   * The class is abstract, so a concrete subclass passes the located views here in this exact
   * order. previewContainer and previewContainer2 share a type, so swapping them would still
   * compile but bind the wrong views.
   */
  protected SharePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout extendPreview, RelativeLayout outerContainer, RCImageView previewContainer,
      RCImageView previewContainer2, HCButton shareBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extendPreview = extendPreview;
    this.outerContainer = outerContainer;
    this.previewContainer = previewContainer;
    this.previewContainer2 = previewContainer2;
    this.shareBtn = shareBtn;
  }

  @NonNull
  public static SharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root. The layout id literal
    // must equal the one in the other factories.
    return ViewDataBinding.<SharePreviewBinding>inflateInternal(inflater, 2131558718, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SharePreviewBinding>inflateInternal(inflater, 2131558718, null, false, component);
  }

  public static SharePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind returns the base type, hence the cast to this class.
    return (SharePreviewBinding)bind(component, view, 2131558718);
  }
}
