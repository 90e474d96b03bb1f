/*
 * Data-binding class that holds an avatar, a content text, a like view and a title text for a
 * comment item layout. A concrete subclass supplies these views through the protected constructor.
 * The inflate overloads all go through ViewDataBinding.inflateInternal with one layout resource.
 * The bind overloads use ViewDataBinding.bind with that resource, and the short forms fill in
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

import com.teltatro.ui.comment.widget.CommentAvatarView;
import com.teltatro.ui.comment.widget.ThumbView;

public abstract class CommentItemBinding5 extends ViewDataBinding {
  @NonNull
  public final CommentAvatarView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final ThumbView likeView;

  @NonNull
  public final TextView title;

  /**
   * Hands component, root and observed-field count to ViewDataBinding before storing the four
   * views in their final fields.
   */
  protected CommentItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      CommentAvatarView avatar, TextView content, ThumbView likeView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.likeView = likeView;
    this.title = title;
  }

  @NonNull
  public static CommentItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path meets here and inflates the single layout resource this class belongs to.
    return ViewDataBinding.<CommentItemBinding5>inflateInternal(inflater, 2131559189, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false.
    return ViewDataBinding.<CommentItemBinding5>inflateInternal(inflater, 2131559189, null, false, component);
  }

  public static CommentItemBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentItemBinding5 bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout. The cast assumes the binding built for this resource
    // is of this type.
    return (CommentItemBinding5)bind(component, view, 2131559189);
  }
}
