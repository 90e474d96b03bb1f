/*
 * Abstract binding for a review row, holding four views (avatar, content, like view, title) in
 * final fields. A subclass finds these views and hands them to the constructor once.
 */
package com.teltatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.comment.widget.CommentAvatarView;
import com.teltatro.ui.comment.widget.ThumbView;

/**
 * Data-binding base of a review row (CommentItemBinding3 binds it): avatar, content, like view and
 * title.
 */
public abstract class CommentItemBinding2 extends ViewDataBinding {
  @NonNull
  public final CommentAvatarView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final ThumbView likeView;

  @NonNull
  public final TextView title;

  protected CommentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CommentAvatarView avatar, TextView content, ThumbView likeView, TextView title) {
    // The local field count sizes the superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.likeView = likeView;
    this.title = title;
  }
}
