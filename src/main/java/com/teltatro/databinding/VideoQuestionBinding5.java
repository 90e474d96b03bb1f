/*
 * Abstract data binding for R.layout.layout_dialog_view_t45 that exposes six views as final
 * fields: a VideoView, an RCRelativeLayout, an ImageView, a ConstraintLayout, a MotionLayout and a
 * VideoQuestionControlView. A concrete subclass passes them to the protected constructor. The
 * inflate and bind overloads without a component supply DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those hand the layout ID to inflateInternal or to
 * ViewDataBinding's bind, so every entry point ends in a binding created for that one layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.lesson.view.VideoQuestionControlView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.VideoView;

/**
 * Data binding for R.layout.layout_dialog_view_t45; its fields hold the video view, the thumbnail views,
 * the motion layout and the control view.
 */
public abstract class VideoQuestionBinding5 extends ViewDataBinding {
  @NonNull
  public final VideoQuestionControlView controlView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout videoHolder;

  @NonNull
  public final RCRelativeLayout videoThumb;

  @NonNull
  public final VideoView videoView;

  /**
   * Each argument goes into the field of the same name exactly once; _localFieldCount is forwarded
   * to ViewDataBinding unchanged.
   */
  protected VideoQuestionBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      VideoQuestionControlView controlView, MotionLayout motionLayout, ImageView thumbnail,
      ConstraintLayout videoHolder, RCRelativeLayout videoThumb, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlView = controlView;
    this.motionLayout = motionLayout;
    this.thumbnail = thumbnail;
    this.videoHolder = videoHolder;
    this.videoThumb = videoThumb;
    this.videoView = videoView;
  }

  @NonNull
  public static VideoQuestionBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-only overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoQuestionBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; when attachToRoot is true, root must be non-null to receive the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoQuestionBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<VideoQuestionBinding5>inflateInternal(inflater, R.layout.layout_dialog_view_t45, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoQuestionBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root has no container layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<VideoQuestionBinding5>inflateInternal(inflater, R.layout.layout_dialog_view_t45, null, false, component);
  }

  public static VideoQuestionBinding5 bind(@NonNull View view) {
    // Uses the default component and leaves the bind and cast to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoQuestionBinding5 bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding built for R.layout.layout_dialog_view_t45; view should be that layout's root.
    return (VideoQuestionBinding5)bind(component, view, R.layout.layout_dialog_view_t45);
  }
}
