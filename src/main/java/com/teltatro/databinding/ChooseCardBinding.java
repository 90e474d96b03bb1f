/*
 * Abstract data binding that exposes the ChooseCard from R.layout.layout_base_choose_item as a
 * final field set by a concrete subclass. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that layout ID. The shorter overloads differ from
 * the deprecated ones only in passing DataBindingUtil's default component instead of a
 * caller-supplied one.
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
import com.teltatro.lesson.question.choose.base.view.ChooseCard;

/**
 * Data binding for R.layout.layout_base_choose_item, whose only named view is the ChooseCard.
 */
public abstract class ChooseCardBinding extends ViewDataBinding {
  @NonNull
  public final ChooseCard chooseCard;

  /**
   * The subclass supplies chooseCard from its mapped views; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ChooseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChooseCard chooseCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseCard = chooseCard;
  }

  @NonNull
  public static ChooseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false; otherwise the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChooseCardBinding>inflateInternal(inflater, R.layout.layout_base_choose_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChooseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is built without a container's layout params.
    return ViewDataBinding.<ChooseCardBinding>inflateInternal(inflater, R.layout.layout_base_choose_item, null, false, component);
  }

  public static ChooseCardBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload does the lookup and cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result for R.layout.layout_base_choose_item; view is expected to be that layout's root.
    return (ChooseCardBinding)bind(component, view, R.layout.layout_base_choose_item);
  }
}
