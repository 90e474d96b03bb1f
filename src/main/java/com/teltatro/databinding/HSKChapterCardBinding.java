/*
 * Data binding for a layout whose only bound view is a chapter card. Its static overloads, all
 * named inflate or bind, pass DataBindingUtil's default component where the caller gives none.
 * Each one reaches ViewDataBinding with the same layout id, and the runtime creates the concrete
 * subclass and calls the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKChapterCard;

public abstract class HSKChapterCardBinding extends ViewDataBinding {
  @NonNull
  public final HSKChapterCard chapterCard;

  protected HSKChapterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HSKChapterCard chapterCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterCard = chapterCard;
  }

  @NonNull
  public static HSKChapterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument inflate overload that takes a component, which inflates with no
    // parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HSKChapterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HSKChapterCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Returns a binding typed to this class. The root decides the layout params, and attachToRoot
    // decides whether the view is added.
    return ViewDataBinding.<HSKChapterCardBinding>inflateInternal(inflater, 2131559277, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HSKChapterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HSKChapterCardBinding>inflateInternal(inflater, 2131559277, null, false, component);
  }

  public static HSKChapterCardBinding bind(@NonNull View view) {
    // Delegates to the component overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HSKChapterCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view is the root of this layout.
    return (HSKChapterCardBinding) ViewDataBinding.bind(component, view, 2131559277);
  }
}
