/*
 * Declares the views of a stroke character layout, namely a CharacterView and three ImageViews,
 * together with static methods that create or attach the binding. Inflation and binding overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(). Every path ends in the
 * library's inflateInternal or bind with the same layout id, and the result is cast to this type.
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

import com.teltatro.views.widgets.CharacterView;

public abstract class StrokeCharacterBinding extends ViewDataBinding {
  @NonNull
  public final CharacterView strokeChar;

  @NonNull
  public final ImageView strokeClickHandler;

  @NonNull
  public final ImageView strokeMask;

  @NonNull
  public final ImageView strokePlayBtn;

  /**
   * Views are assigned in parameter order, so a subclass must pass them in this order: character,
   * click handler, mask, play button.
   */
  protected StrokeCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CharacterView strokeChar, ImageView strokeClickHandler, ImageView strokeMask,
      ImageView strokePlayBtn) {
    // The superclass stores the component, the root and the count of observable fields first.
    super(_bindingComponent, _root, _localFieldCount);
    this.strokeChar = strokeChar;
    this.strokeClickHandler = strokeClickHandler;
    this.strokeMask = strokeMask;
    this.strokePlayBtn = strokePlayBtn;
  }

  @NonNull
  public static StrokeCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is applied when none is given.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StrokeCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is returned unattached with no container layout params.
    return ViewDataBinding.<StrokeCharacterBinding>inflateInternal(inflater, 2131558734, null, false, component);
  }

  @NonNull
  public static StrokeCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StrokeCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind, so both paths yield a binding of this type.
    return ViewDataBinding.<StrokeCharacterBinding>inflateInternal(inflater, 2131558734, root, attachToRoot, component);
  }

  public static StrokeCharacterBinding bind(@NonNull View view) {
    // For a view that is already inflated, this uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StrokeCharacterBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast. A view from another layout would fail here rather than return a
    // mismatched binding.
    return (StrokeCharacterBinding)bind(component, view, 2131558734);
  }
}
