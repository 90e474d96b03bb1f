/*
 * Abstract data-binding holder for a layout that pairs a progress indicator with a video view. The
 * static methods create the concrete instance through ViewDataBinding or look it up for an
 * existing view, defaulting to DataBindingUtil's default component when none is given. The same
 * numeric constant appears in the inflate and bind library calls, so they must be changed
 * together.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.HCProgressBar;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public abstract class VideoLoadingBinding extends ViewDataBinding {
  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final BaseVideoView videoView;

  /**
   * Passes the binding component, root and observable-field count to ViewDataBinding, then stores
   * the two views the concrete subclass resolved.
   */
  protected VideoLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCProgressBar loadingLayout, BaseVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.videoView = videoView;
  }

  @NonNull
  public static VideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are used, so root layout attributes that need a parent are not
    // applied to the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLoadingBinding>inflateInternal(inflater, 2131558509, null, false, component);
  }

  @NonNull
  public static VideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the deprecated overload with the default component. The root is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoLoadingBinding>inflateInternal(inflater, 2131558509, root, attachToRoot, component);
  }

  public static VideoLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an inflated view and narrows the library's general result
    // to this type.
    return (VideoLoadingBinding)bind(component, view, 2131558509);
  }
}
