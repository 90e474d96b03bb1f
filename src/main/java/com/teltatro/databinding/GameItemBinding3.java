/*
 * Exposes a game icon and a game name from a data-bound layout through an abstract
 * ViewDataBinding; the instance returned is whatever subclass data binding creates for that
 * layout. Every inflate overload ends in inflateInternal with the same layout id, and every bind
 * ends in ViewDataBinding.bind, with the default DataBindingComponent filled in when none is
 * given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GameItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  protected GameItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gameIcon, TextView gameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.gameName = gameName;
  }

  @NonNull
  public static GameItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is inflated detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemBinding3>inflateInternal(inflater, 2131559215, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemBinding3>inflateInternal(inflater, 2131559215, null, false, component);
  }

  public static GameItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate overloads, so a view they created can be bound again
    // here.
    return (GameItemBinding3)bind(component, view, 2131559215);
  }
}
