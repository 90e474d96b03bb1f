/*
 * Holds a HeaderBar and a RecyclerView from one layout, created through static factories that
 * inflate the layout or bind an existing view. Inflation and binding are handed to ViewDataBinding
 * with one fixed layout id, and the runtime's concrete subclass passes the two views to the
 * protected constructor. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent()
 * and forward to the component-taking ones.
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

import com.teltatro.profile.view.HeaderBar;

public abstract class HeaderListBinding3 extends ViewDataBinding {
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RecyclerView recyclerView;

  protected HeaderListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBar header, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // The constructor argument rv becomes the public recyclerView field.
    this.recyclerView = rv;
  }

  @NonNull
  public static HeaderListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderListBinding3>inflateInternal(inflater, 2131558508, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root's own layout_ attributes are not turned into layout params,
    // so add it to a container with explicit params if they matter.
    return ViewDataBinding.<HeaderListBinding3>inflateInternal(inflater, 2131558508, null, false, component);
  }

  public static HeaderListBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderListBinding3 bind(@NonNull View view, @Nullable Object component) {
    return (HeaderListBinding3)bind(component, view, 2131558508);
  }
}
