/*
 * Gives typed access to three GameStar views for a data-binding layout and provides static
 * factories that create the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.countdown_star_in_headerbar. Every bind overload
 * ends in ViewDataBinding.bind with that same layout id. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.newgame.view.GameStar;

/**
 * Abstract data-binding type for the game_stars layout. Callers get instances only through
 * inflateInternal or bind, which choose the implementation for R.layout.countdown_star_in_headerbar.
 */
public abstract class GameStarsBinding extends ViewDataBinding {
  /**
   * The concrete subclass's constructor fills all three stars once, and they are final, so they
   * are never reassigned.
   */
  @NonNull
  public final GameStar firstStar;

  @NonNull
  public final GameStar secondStar;

  @NonNull
  public final GameStar thirdStar;

  /**
   * Subclasses pass the views they found, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected GameStarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameStar firstStar, GameStar secondStar, GameStar thirdStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstStar = firstStar;
    this.secondStar = secondStar;
    this.thirdStar = thirdStar;
  }

  @NonNull
  public static GameStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one has been set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the layout is inflated detached, so its root view gets no layout params
    // from a parent.
    return ViewDataBinding.<GameStarsBinding>inflateInternal(inflater, R.layout.countdown_star_in_headerbar, null, false, component);
  }

  @NonNull
  public static GameStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameStarsBinding>inflateInternal(inflater, R.layout.countdown_star_in_headerbar, root, attachToRoot, component);
  }

  public static GameStarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameStarsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked at compile time, and the layout id must match the one inflate uses so
    // that both paths yield the same binding.
    return (GameStarsBinding)bind(component, view, R.layout.countdown_star_in_headerbar);
  }
}
