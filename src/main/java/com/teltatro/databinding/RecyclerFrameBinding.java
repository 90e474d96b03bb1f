/*
 * Abstract data binding for a layout containing a FrameLayout field named border and a
 * RecyclerView, both set once by the protected constructor. Each static factory delegates,
 * directly or through a component-taking overload, to inflateInternal or to the base bind with
 * layout id 2131559488. The inflate and bind paths therefore produce the same binding type for
 * that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout border;

  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout border, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached, so the caller must add getRoot() to a container
    // itself.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerFrameBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, 2131559488, null, false, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerFrameBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, 2131559488, root, attachToRoot, component);
  }

  public static RecyclerFrameBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerFrameBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from this layout, because the base bind
    // returns the binding registered for the given id.
    return (RecyclerFrameBinding)bind(component, view, 2131559488);
  }
}
