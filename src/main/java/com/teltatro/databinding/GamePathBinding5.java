/*
 * Abstract data-binding class that exposes one view, pathView, from a single layout, plus static
 * helpers that either attach to an already inflated view or inflate that layout. Every bind and
 * inflate path ends in the same layout id. The no-component overloads only forward to the
 * component overloads, passing DataBindingUtil's default component. A concrete subclass supplies
 * the view through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.adapter.CenterGamePathView;

public abstract class GamePathBinding5 extends ViewDataBinding {
  @NonNull
  public final CenterGamePathView pathView;

  /**
   * Subclasses pass the CenterGamePathView they located here, and _localFieldCount goes unchanged
   * to ViewDataBinding.
   */
  protected GamePathBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      CenterGamePathView pathView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pathView = pathView;
  }

  public static GamePathBinding5 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamePathBinding5 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type holds only if the view was inflated from the layout with this id, and
    // the same id appears in both inflateInternal calls below, so all three must stay in step.
    return (GamePathBinding5)bind(component, view, 2131558912);
  }

  @NonNull
  public static GamePathBinding5 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GamePathBinding5 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GamePathBinding5 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GamePathBinding5)inflateInternal(inflater, 2131558912, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GamePathBinding5 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GamePathBinding5)inflateInternal(inflater, 2131558912, null, false, component);
  }
}
