/*
 * Abstract data-binding class for a layout with two stacked text views, a stroke-background back
 * text and a stroke front text. The static bind and inflate overloads fall through to the
 * deprecated forms, which use DataBindingUtil's default component when none is given. Those forms
 * pass one fixed layout id to the base bind or inflateInternal, and the result is cast to this
 * type. A runtime-chosen subclass does the view lookup and hands the two views to the constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.StrokeBgTextView;
import com.teltatro.badge.view.StrokeTextView;

public abstract class StrokeTextBinding extends ViewDataBinding {

  @NonNull
  public final StrokeBgTextView backText;

  @NonNull
  public final StrokeTextView frontText;

  /**
   * Only a subclass calls this; it stores the two views it is given and passes _localFieldCount to
   * the base class.
   */
  protected StrokeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrokeBgTextView backText, StrokeTextView frontText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backText = backText;
    this.frontText = frontText;
  }

  public static StrokeTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StrokeTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the layout with this id, the same id used in both
    // inflateInternal calls below.
    return (StrokeTextBinding)bind(component, view, 2131559107);
  }

  @NonNull
  public static StrokeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes to the (inflater, component) overload, because the default component binds to its
    // Object parameter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StrokeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout params; if it is true, the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StrokeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StrokeTextBinding)inflateInternal(inflater, 2131559107, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StrokeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return (StrokeTextBinding)inflateInternal(inflater, 2131559107, null, false, component);
  }
}
