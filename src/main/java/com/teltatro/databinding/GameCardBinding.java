/*
 * Exposes a CardView, two GameBox views and a TextView of one data-binding layout as public
 * fields, along with static factories that inflate that layout or bind an existing view of it. All
 * creation goes through ViewDataBinding.inflateInternal or bind with one layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent before delegating.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.detail.GameBox;

public abstract class GameCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView gameCard;

  @NonNull
  public final GameBox matchingBox;

  @NonNull
  public final GameBox pandaBox;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored once in a final field, so callers read the same views for the
   * binding's whole life.
   */
  protected GameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView gameCard, GameBox matchingBox, GameBox pandaBox, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameCard = gameCard;
    this.matchingBox = matchingBox;
    this.pandaBox = pandaBox;
    this.title = title;
  }

  @NonNull
  public static GameCardBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so the inflated root is not attached to
    // any container.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameCardBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCardBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameCardBinding>inflateInternal(inflater, 2131559212, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameCardBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<GameCardBinding>inflateInternal(inflater, 2131559212, null, false, component);
  }

  public static GameCardBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameCardBinding bindLayout(@NonNull View view, @Nullable Object component) {
    return (GameCardBinding)bind(component, view, 2131559212);
  }
}
