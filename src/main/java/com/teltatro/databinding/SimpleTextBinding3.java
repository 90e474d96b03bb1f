/*
 * Data-binding holder for the simple_text layout, exposing its one TextView. Callers obtain it by
 * inflate, which builds simple_text, or by bind, which wraps a view already inflated from it. Both
 * end in ViewDataBinding static calls keyed by R.layout.simple_text, which return the concrete
 * subclass that supplies textView. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class SimpleTextBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * The subclass passes the mapped TextView here, and _localFieldCount is handed to the base class
   * unchanged.
   */
  protected SimpleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static SimpleTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so no parent is used and
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the view joins root is decided by the base inflate from attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this layout id, so the returned type is fixed by simple_text.
    return ViewDataBinding.<SimpleTextBinding3>inflateInternal(inflater, R.layout.simple_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SimpleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false in the overload above.
    return ViewDataBinding.<SimpleTextBinding3>inflateInternal(inflater, R.layout.simple_text, null, false, component);
  }

  public static SimpleTextBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTextBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to come from simple_text, since the base call chooses the binding type
    // by that layout id.
    return (SimpleTextBinding3)bind(component, view, R.layout.simple_text);
  }
}
