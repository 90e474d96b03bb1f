/*
 * Data-binding base type for a layout with a StateGameNode and three ImageViews. Every inflate and
 * bind overload funnels into ViewDataBinding's inflateInternal or bind with the same layout id.
 * The overloads without a component argument supply DataBindingUtil's default component. The class
 * is abstract, so instances come only through these factories.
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

import com.teltatro.newgame.view.detail.StateGameNode;

public abstract class  GameNodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomBackground;

  @NonNull
  public final StateGameNode gameNode;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Stores the four views after passing the binding component, root view and local field count to
   * ViewDataBinding.
   */
  protected GameNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomBackground, StateGameNode gameNode, ImageView leftImage, ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBackground = bottomBackground;
    this.gameNode = gameNode;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @NonNull
  public static GameNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the root gets no layout params from any parent and
    // stays detached.
    return ViewDataBinding.<GameNodeBinding>inflateInternal(inflater, 2131558631, null, false, component);
  }

  @NonNull
  public static GameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<GameNodeBinding>inflateInternal(inflater, 2131558631, parent, attachToParent, component);
  }

  public static GameNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameNodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding, hence the cast to this type.
    return (GameNodeBinding)bind(component, view, 2131558631);
  }
}
