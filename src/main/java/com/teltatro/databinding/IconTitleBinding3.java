/*
 * Abstract data binding for a layout with an icon held as a plain View and a TextView title. All
 * the inflate and bind entry points share one layout resource ID. The short overloads fill in
 * DataBindingUtil's default component and delegate to the longer ones. A subclass picked by the
 * library supplies both views.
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

public abstract class IconTitleBinding3 extends ViewDataBinding {
  @NonNull
  public final View icon;

  @NonNull
  public final TextView title;

  protected IconTitleBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      View icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    // Both references are final and are set only here from the subclass's lookup.
    this.title = title;
  }

  @NonNull
  public static IconTitleBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconTitleBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component. The root and attach choice reach inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTitleBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconTitleBinding3>inflateInternal(inflater, 2131559486, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IconTitleBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconTitleBinding3>inflateInternal(inflater, 2131559486, null, false, component);
  }

  public static IconTitleBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTitleBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, so the view has to belong to this layout for the cast to
    // succeed.
    return (IconTitleBinding3)bind(component, view, 2131559486);
  }
}
