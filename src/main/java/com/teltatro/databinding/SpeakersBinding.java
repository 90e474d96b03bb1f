/*
 * Declares the binding type for layout_reading_speaker_view and its one view, a FrameLayout named
 * speakersLayout. It cannot be built directly. Every inflate overload ends in inflateInternal with
 * this layout id, and every bind overload ends in the base class's bind. The overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent(), so callers normally use the
 * two-argument or three-argument forms.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Holds the views of layout_reading_speaker_view, whose root FrameLayout holds the reading speakers.
 */
public abstract class SpeakersBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout speakersLayout;

  protected SpeakersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout speakersLayout) {
    // The local field count is passed through unchanged, so the concrete subclass decides how many
    // observables it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.speakersLayout = speakersLayout;
  }

  @NonNull
  public static SpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given, the inflated view takes its layout params; it is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this can only ever produce a binding for
    // layout_reading_speaker_view.
    return ViewDataBinding.<SpeakersBinding>inflateInternal(inflater, R.layout.layout_reading_speaker_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<SpeakersBinding>inflateInternal(inflater, R.layout.layout_reading_speaker_view, null, false, component);
  }

  public static SpeakersBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeakersBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the base bind with this layout id and casts the binding it returns to
    // SpeakersBinding.
    return (SpeakersBinding)bind(component, view, R.layout.layout_reading_speaker_view);
  }
}
