/*
 * Exposes a ToolTipRelativeLayout and a VideoQuestionView from one layout as final fields, filled
 * by a concrete subclass through the protected constructor. The static inflate and bind methods
 * use one fixed layout resource through ViewDataBinding. The overloads without a component fall
 * back to DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.VideoQuestionView;

public abstract class VideoQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout toolMain;

  @NonNull
  public final VideoQuestionView videoQuestionView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The two views are stored in the order they
   * are declared.
   */
  protected VideoQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout toolMain, VideoQuestionView videoQuestionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolMain = toolMain;
    this.videoQuestionView = videoQuestionView;
  }

  @NonNull
  public static VideoQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root unattached.
    return ViewDataBinding.<VideoQuestionBinding>inflateInternal(inflater, 2131558864, null, false, component);
  }

  @NonNull
  public static VideoQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this same layout resource, either here or in the two-argument
    // form.
    return ViewDataBinding.<VideoQuestionBinding>inflateInternal(inflater, 2131558864, root, attachToRoot, component);
  }

  public static VideoQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under the video question layout resource and casts it to
    // this type.
    return (VideoQuestionBinding)bind(component, view, 2131558864);
  }
}
