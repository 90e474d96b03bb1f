/*
 * Exposes one custom path view from a data-binding layout, plus static inflate and bind factories.
 * Every factory resolves to the same layout resource id, and overloads without a component fall
 * back to DataBindingUtil's default one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.adapter.Left1GamePathView;

public abstract class GamePathBinding2 extends ViewDataBinding {
  @NonNull
  public final Left1GamePathView pathView;

  /**
   * The subclass passes the path view it found in the mapped tree. _localFieldCount goes to the
   * base class to size its observable-field table.
   */
  protected GamePathBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Left1GamePathView pathview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pathView = pathview;
  }

  @NonNull
  public static GamePathBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GamePathBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamePathBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root also becomes the parent of the new view, or only supplies
    // its layout params.
    return ViewDataBinding.<GamePathBinding2>inflateInternal(inflater, 2131558910, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GamePathBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<GamePathBinding2>inflateInternal(inflater, 2131558910, null, false, component);
  }

  public static GamePathBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamePathBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view came from the layout this id names, because the base bind chooses the
    // binding class by that id.
    return (GamePathBinding2)bind(component, view, 2131558910);
  }
}
