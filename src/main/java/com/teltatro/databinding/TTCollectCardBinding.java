/*
 * Holds the one card view of a data-binding layout and the static factories that build its
 * concrete binding. Factory overloads without a component use the library default, and each ends
 * in inflateInternal or the base bind with the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hc3.tt.collect.TTCollectItemCard;

public abstract class TTCollectCardBinding extends ViewDataBinding {
  @NonNull
  public final TTCollectItemCard card;

  /**
   * ttCard is stored in card. The count goes to the base class, which watches that many observable
   * fields.
   */
  protected TTCollectCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TTCollectItemCard ttCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = ttCard;
  }

  @NonNull
  public static TTCollectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TTCollectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TTCollectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflater adds the view to root itself.
    return ViewDataBinding.<TTCollectCardBinding>inflateInternal(inflater, 2131559070, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TTCollectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TTCollectCardBinding>inflateInternal(inflater, 2131559070, null, false, component);
  }

  public static TTCollectCardBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TTCollectCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (TTCollectCardBinding)bind(component, view, 2131559070);
  }
}
