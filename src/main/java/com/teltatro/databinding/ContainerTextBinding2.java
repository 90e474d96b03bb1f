/*
 * Holds typed references to the two views of one layout, an RCRelativeLayout container and a
 * TextView, and provides static factories that inflate or bind that layout through the
 * data-binding runtime. Every overload ends in inflateInternal or ViewDataBinding.bind with the
 * same layout resource id. Where no component is given, DataBindingUtil's default component is
 * filled in. The concrete subclass picked by the runtime passes the views to the protected
 * constructor.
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

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class ContainerTextBinding2 extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout mainContainer;

  @NonNull
  public final TextView text;

  /**
   * The fields are final and set once here; _localFieldCount goes to ViewDataBinding, which uses
   * it to size its tracking of observable fields.
   */
  protected ContainerTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout mainContainer, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.text = text;
  }

  @NonNull
  public static ContainerTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same layout id appears in all three lookups, so changing the layout means changing each
    // of them.
    return ViewDataBinding.<ContainerTextBinding2>inflateInternal(inflater, 2131559018, null, false, component);
  }

  @NonNull
  public static ContainerTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerTextBinding2>inflateInternal(inflater, 2131559018, root, attachToRoot, component);
  }

  public static ContainerTextBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerTextBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the runtime returning a subclass of this type for that layout id.
    return (ContainerTextBinding2)bind(component, view, 2131559018);
  }
}
