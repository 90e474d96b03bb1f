/*
 * Abstract data binding for a layout with a ConstraintLayout container holding a VideoView, a
 * thumbnail ImageView, a bottom GradientLayout, an HCProgressBar, control and error views, and a
 * FrameLayout. Subclasses receive these views in their constructors. The static factories inflate
 * or bind through the data binding runtime with one fixed layout id, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.VideoView;

public abstract class VideoQuestionBinding3 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final com.teltatro.lesson.view.VideoQuestionControlView controlView;

  @NonNull
  public final com.teltatro.lesson.view.VideoQuestionErrorView errorView;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final FrameLayout questionTransformContainer;

  @NonNull
  public final ImageView thumbNail;

  @NonNull
  public final GradientLayout videoBottomGradient;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores the eight views exactly as passed. _localFieldCount tells the base class how many
   * observable local fields the subclass tracks.
   */
  protected VideoQuestionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout container,
      com.teltatro.lesson.view.VideoQuestionControlView controlView,
      com.teltatro.lesson.view.VideoQuestionErrorView errorView, HCProgressBar progress,
      FrameLayout questionTransformContainer, ImageView thumbNail, GradientLayout videoBottomGradient,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.controlView = controlView;
    this.errorView = errorView;
    this.progress = progress;
    this.questionTransformContainer = questionTransformContainer;
    this.thumbNail = thumbNail;
    this.videoBottomGradient = videoBottomGradient;
    this.videoView = videoView;
  }

  @NonNull
  public static VideoQuestionBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoQuestionBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps a non-deprecated signature while the component comes from DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoQuestionBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root supplies layout params but the view of the
    // returned binding is not attached to it.
    return ViewDataBinding.<VideoQuestionBinding3>inflateInternal(inflater, 2131559509, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoQuestionBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoQuestionBinding3>inflateInternal(inflater, 2131559509, null, false, component);
  }

  public static VideoQuestionBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoQuestionBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's bind with this layout id. The cast assumes the runtime maps
    // that id to this type or a subclass of it.
    return (VideoQuestionBinding3)bind(component, view, 2131559509);
  }
}
