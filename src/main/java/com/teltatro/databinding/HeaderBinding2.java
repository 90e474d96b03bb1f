/*
 * Abstract data-binding holder for a layout whose only exposed view is a header TextView, filled
 * in once by a concrete subclass. Every static factory ends in inflateInternal or the inherited
 * static bind with the same numeric layout argument. The overloads without a component supply
 * DataBindingUtil's default component.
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

public abstract class HeaderBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView header;

  /**
   * The local field count is passed straight to ViewDataBinding; the header reference never
   * changes after construction.
   */
  protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  @NonNull
  public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Ends in the deprecated two-argument overload, so the result is inflated without a parent and
    // stays unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null only when attachToRoot is false; the cast assumes this layout inflates to a
    // HeaderBinding2 subclass.
    return (HeaderBinding2) ViewDataBinding.inflateInternal(inflater, 2131559206, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HeaderBinding2) ViewDataBinding.inflateInternal(inflater, 2131559206, null, false, component);
  }

  public static HeaderBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The Object first argument makes this resolve to ViewDataBinding's static bind rather than
    // recursing into this class.
    return (HeaderBinding2)bind(component, view, 2131559206);
  }
}
