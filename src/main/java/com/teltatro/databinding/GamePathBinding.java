/*
 * Holds the single path view of one data-binding layout and the static factories that create its
 * concrete binding. Each overload supplies the default component when none is given and ends in
 * inflateInternal or the base bind with one shared layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.adapter.Right1GamePathView;

public abstract class GamePathBinding extends ViewDataBinding {
  @NonNull
  public final Right1GamePathView pathView;

  /**
   * The local field count is handed to the base class, which watches that many observable fields.
   * The view is stored as passed.
   */
  protected GamePathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Right1GamePathView pathview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pathView = pathview;
  }

  @NonNull
  public static GamePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GamePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GamePathBinding>inflateInternal(inflater, 2131558913, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GamePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With neither parent nor attachment, the caller adds the returned root to a hierarchy itself.
    return ViewDataBinding.<GamePathBinding>inflateInternal(inflater, 2131558913, null, false, component);
  }

  public static GamePathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamePathBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows it to this type.
    return (GamePathBinding)bind(component, view, 2131558913);
  }
}
