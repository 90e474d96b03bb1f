package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of reading_download_icon: its views by id, for LoadingBinding, which the binder mapper builds.
 */
public abstract class DownloadProgressBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView loadingImageView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView loadingView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.FrameLayout textureCoverView;

  @NonNull
  public final com.teltatro.views.widgets.RCRelativeLayout textureView;

  @NonNull
  public final TextView offlineUnzipTip;

  protected DownloadProgressBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView loadingImageView,
      com.airbnb.lottie.LottieAnimationView loadingView,
      android.widget.ProgressBar progressBar,
      android.widget.FrameLayout textureCoverView,
      com.teltatro.views.widgets.RCRelativeLayout textureView,
      TextView offlineUnzipTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingImageView = loadingImageView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.textureCoverView = textureCoverView;
    this.textureView = textureView;
    this.offlineUnzipTip = offlineUnzipTip;
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DownloadProgressBinding>inflateInternal(inflater, R.layout.reading_download_icon, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadProgressBinding) bind(component, view, R.layout.reading_download_icon);
  }
}
