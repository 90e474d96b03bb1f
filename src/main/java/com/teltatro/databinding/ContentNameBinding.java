/*
 * Exposes the content and name text views of one layout, and builds instances either by inflating
 * that layout or by binding an already inflated view. The one- and three-argument factories supply
 * DataBindingUtil's default component and delegate to the overloads that take a component. Every
 * path therefore ends at one of two ViewDataBinding calls that use the same layout id.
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

public abstract class ContentNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  /**
   * Called only by subclasses, which pass in the two text views already located.
   */
  protected ContentNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.name = name;
  }

  @NonNull
  public static ContentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then lets the four-argument overload do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    // Otherwise root can only supply layout params.
    return ViewDataBinding.<ContentNameBinding>inflateInternal(inflater, 2131559459, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must add it
    // somewhere.
    return ViewDataBinding.<ContentNameBinding>inflateInternal(inflater, 2131559459, null, false, component);
  }

  public static ContentNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout id.
    return (ContentNameBinding)bind(component, view, 2131559459);
  }
}
