/*
 * Abstract binding for a layout that holds one CountDownTextView, exposed as countDown. The
 * non-deprecated inflate and bind overloads fill in DataBindingUtil's default component and pass
 * through to the deprecated ones. Those call ViewDataBinding with the fixed layout id, and a
 * subclass supplies the concrete binding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CountDownTextView;

public abstract class CountDownBinding2 extends ViewDataBinding {
  @NonNull
  public final CountDownTextView countDown;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass decides how many observable
   * fields it tracks.
   */
  protected CountDownBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownTextView countDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDown = countDown;
  }

  @NonNull
  public static CountDownBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountDownBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountDownBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and returns its binding; root and attachToRoot pass through to the
    // inflation unchanged.
    return ViewDataBinding.<CountDownBinding2>inflateInternal(inflater, 2131559534, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CountDownBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CountDownBinding2>inflateInternal(inflater, 2131559534, null, false, component);
  }

  public static CountDownBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountDownBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this view and layout id to this type.
    return (CountDownBinding2)bind(component, view, 2131559534);
  }
}
