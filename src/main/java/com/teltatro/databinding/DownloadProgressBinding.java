/*
 * Exposes the six views of reading_download_icon as final fields filled by the subclass
 * constructor: a still play image, an animated Lottie play button, and a progress bar with its
 * background, rounded container and label text. The three inflate overloads and two bind overloads
 * each end in the library call that takes this layout id. When no component is given they use
 * DataBindingUtil's default one, so the binder mapper can return the subclass that matches the
 * layout.
 */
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
  public final androidx.appcompat.widget.AppCompatImageView palyBtnSlient;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView playBtn;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.FrameLayout progressBackground;

  @NonNull
  public final com.teltatro.views.widgets.RCRelativeLayout progressContainer;

  @NonNull
  public final TextView progressText;

  /**
   * Receives the views the subclass found by id and passes the root and the observed-field count
   * up to ViewDataBinding.
   */
  protected DownloadProgressBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView palyBtnSlient,
      com.airbnb.lottie.LottieAnimationView playBtn,
      android.widget.ProgressBar progressBar,
      android.widget.FrameLayout progressBackground,
      com.teltatro.views.widgets.RCRelativeLayout progressContainer,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.palyBtnSlient = palyBtnSlient;
    this.playBtn = playBtn;
    this.progressBar = progressBar;
    this.progressBackground = progressBackground;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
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
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from reading_download_icon; the cast narrows
    // the library's ViewDataBinding result.
    return (DownloadProgressBinding) bind(component, view, R.layout.reading_download_icon);
  }
}
