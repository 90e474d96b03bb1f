/*
 * Data-binding class for a layout with three GameStar views, first, second and third, set once by
 * a concrete subclass. The static inflate methods inflate one fixed layout resource through
 * ViewDataBinding.inflateInternal. The bind methods attach a binding to a view already inflated
 * from that resource. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.GameStar;

public abstract class GameStarsBinding2 extends ViewDataBinding {
  @NonNull
  public final GameStar firstStar;

  @NonNull
  public final GameStar secondStar;

  @NonNull
  public final GameStar thirdStar;

  /**
   * Passes component, root and field count up to ViewDataBinding, then keeps the three star views
   * in order.
   */
  protected GameStarsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      GameStar firstStar, GameStar secondStar, GameStar thirdStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstStar = firstStar;
    this.secondStar = secondStar;
    this.thirdStar = thirdStar;
  }

  @NonNull
  public static GameStarsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Short form with the default component, no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameStarsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameStarsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of inflation for the one layout resource.
    return ViewDataBinding.<GameStarsBinding2>inflateInternal(inflater, 2131559156, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameStarsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the caller is responsible for adding the returned root view to a
    // hierarchy.
    return ViewDataBinding.<GameStarsBinding2>inflateInternal(inflater, 2131559156, null, false, component);
  }

  public static GameStarsBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameStarsBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the same resource and casts the result to this type.
    return (GameStarsBinding2)bind(component, view, 2131559156);
  }
}
