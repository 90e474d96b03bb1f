/*
 * Exposes a speaker icon and a CircleProgressBar from a data-bound layout through an abstract
 * ViewDataBinding; the concrete instance comes from data binding for that layout. Every inflate
 * overload ends in inflateInternal with one layout id, and each bind ends in ViewDataBinding.bind,
 * with the default DataBindingComponent filled in when none is passed.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.CircleProgressBar;

public abstract class SpeakerProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconSpeaker;

  @NonNull
  public final CircleProgressBar progressBar;

  /**
   * Subclasses pass in the views they resolved; _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected SpeakerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconSpeaker, CircleProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconSpeaker = iconSpeaker;
    this.progressBar = progressBar;
  }

  @NonNull
  public static SpeakerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeakerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeakerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeakerProgressBinding>inflateInternal(inflater, 2131559185, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpeakerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and without parent layout params.
    return ViewDataBinding.<SpeakerProgressBinding>inflateInternal(inflater, 2131559185, null, false, component);
  }

  public static SpeakerProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeakerProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Shares its layout id with inflateInternal, so views built by the inflate overloads can be
    // bound again here.
    return (SpeakerProgressBinding)bind(component, view, 2131559185);
  }
}
