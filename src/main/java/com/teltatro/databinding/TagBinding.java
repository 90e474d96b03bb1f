/*
 * Holds typed references to a tag's container, text and icon in one data-binding layout. Static
 * inflate overloads inflate that layout and bind overloads wrap an existing root; each path
 * reaches the base class with the same layout id and uses DataBindingUtil's default component when
 * none is given. The constructor only stores the views a concrete subclass has found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TagBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tagContent;

  @NonNull
  public final ImageView tagIcon;

  /**
   * The three arguments have different declared types and are stored in the fields of the same
   * names, with no checks for null.
   */
  protected TagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView tagContent, ImageView tagIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tagContent = tagContent;
    this.tagIcon = tagIcon;
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters for the inflated tree, and receives the tree only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TagBinding>inflateInternal(inflater, 2131559476, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a view hierarchy
    // itself.
    return ViewDataBinding.<TagBinding>inflateInternal(inflater, 2131559476, null, false, component);
  }

  public static TagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns a plain ViewDataBinding, hence the cast to TagBinding.
    return (TagBinding)bind(component, view, 2131559476);
  }
}
