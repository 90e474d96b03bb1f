/*
 * Typed holder for one data-binding layout that exposes a text view and two plain views as final
 * fields, which a generated subclass fills through the protected constructor. Every static factory
 * ends in either ViewDataBinding.bind or inflateInternal with the same layout resource id. The
 * overloads differ only in whether DataBindingUtil's default component or a caller-supplied one is
 * used, and whether the new view is attached to a parent.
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

public abstract class ChatLineBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatEnd;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final View lineStart;

  /**
   * The local field count goes straight to ViewDataBinding; the three views are stored as given,
   * so a subclass must pass them already found.
   */
  protected ChatLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatEnd, View lineEnd, View lineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatEnd = chatEnd;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
  }

  public static ChatLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the view, and the cast assumes the
    // result is a subclass of this type.
    return (ChatLineBinding)bind(component, view, 2131558622);
  }

  @NonNull
  public static ChatLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ChatLineBinding)inflateInternal(inflater, 2131558622, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the inflated view stands alone until the caller adds it
    // somewhere.
    return (ChatLineBinding)inflateInternal(inflater, 2131558622, null, false, component);
  }
}
