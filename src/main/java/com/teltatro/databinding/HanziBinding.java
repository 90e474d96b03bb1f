/*
 * Typed access to a data-binding layout containing a text view for a character and the frame
 * around it. The static factories either inflate the layout or bind an inflated root. All of them
 * go through ViewDataBinding.inflateInternal or bind with the same layout id, and when the caller
 * passes no component they use DataBindingUtil's default one. The runtime creates the concrete
 * subclass and fills both fields through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.WgrTextView;

public abstract class HanziBinding extends ViewDataBinding {
  @NonNull
  public final WgrTextView hanzi;

  @NonNull
  public final FrameLayout hanziContainer;

  /**
   * Stores hanzi and hanziContainer as handed over by the generated subclass. _localFieldCount
   * goes to the base class.
   */
  protected HanziBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WgrTextView hanzi, FrameLayout hanziContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hanzi = hanzi;
    this.hanziContainer = hanziContainer;
  }

  @NonNull
  public static HanziBinding inflateFrom(@NonNull LayoutInflater inflater) {
    // The inflated view is not attached to anything, so the caller places getRoot().
    return inflateFromWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HanziBinding inflateFromWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component while keeping the caller's parent and attach choice.
    return inflateFromWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HanziBinding inflateFromWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null and attachToRoot false this behaves like inflateFromWithComponent.
    return ViewDataBinding.<HanziBinding>inflateInternal(inflater, 2131559438, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HanziBinding inflateFromWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HanziBinding>inflateInternal(inflater, 2131559438, null, false, component);
  }

  public static HanziBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HanziBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view belongs to a different layout's binding.
    return (HanziBinding) ViewDataBinding.bind(component, view, 2131559438);
  }
}
