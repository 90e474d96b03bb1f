/*
 * Binds a layout whose only named view is a RecyclerView, exposed as rv. Its inflate overloads
 * fill in the default binding component and end in inflateInternal with one layout id. Its bind
 * overloads return the binding for a view already built from that same layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding5 extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  /**
   * A subclass passes in the RecyclerView it found, and the field keeps it for the life of the
   * binding.
   */
  protected RecyclerListBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a parent, which is when its RecyclerView
    // starts to lay out.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params.
    return ViewDataBinding.<RecyclerListBinding5>inflateInternal(inflater, 2131559411, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null root with attachToRoot false.
    return ViewDataBinding.<RecyclerListBinding5>inflateInternal(inflater, 2131559411, null, false, component);
  }

  public static RecyclerListBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerListBinding5 bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the inflate paths so the cast to this class holds.
    return (RecyclerListBinding5)bind(component, view, 2131559411);
  }
}
