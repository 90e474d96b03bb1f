/*
 * Wraps one inflated comment row whose root is a LinearLayout and exposes its avatar, content,
 * date, like, reply, setting, label and name views as final fields. inflate creates the view tree
 * and hands it to bind. bind looks up each child by id and builds the instance through the private
 * constructor only after all eight are found, so every constructed object holds non-null views.
 * Unlike the data-binding classes beside it, it has no binding component, dirty flags or rebinding
 * step.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.ui.comment.widget.CommentAvatarView;
import com.teltatro.ui.comment.widget.LikeAndDisLikeView;

public final class CommentItemBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentAvatarView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final LikeAndDisLikeView likeView;

  @NonNull
  public final AppCompatImageView replyBtn;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final FrameLayout userLabel;

  @NonNull
  public final TextView userName;

  private CommentItemBinding4(@NonNull LinearLayout rootView, @NonNull CommentAvatarView avatar,
      @NonNull TextView content, @NonNull TextView date, @NonNull LikeAndDisLikeView likeView,
      @NonNull AppCompatImageView replyBtn, @NonNull ImageView settingBtn,
      @NonNull FrameLayout userLabel, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.date = date;
    this.likeView = likeView;
    this.replyBtn = replyBtn;
    this.settingBtn = settingBtn;
    this.userLabel = userLabel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, even when a parent is given, so the
    // parent only supplies layout params. Attachment is done separately on the next lines.
    View root = inflater.inflate(2131559458, parent, false);
    // When attachToParent is true, root is added as the parent's last child before the child
    // lookup in bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block gives every failed lookup a single exit, with id still holding the id that
    // failed. For example, if avatar and content are found but date is not, id is R.id.date when
    // the block ends.
    missingId: {
      id = R.id.avatar;
      CommentAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeAndDisLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      AppCompatImageView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.user_label;
      FrameLayout userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. Any other root type fails here with
      // a ClassCastException, even after all children were found.
      return new CommentItemBinding4((LinearLayout) rootView, avatar, content, date, likeView,
          replyBtn, settingBtn, userLabel, userName);
    }
    // Reached only when the block above was left by break. getResourceName turns the numeric id
    // into its package:type/name form, so the exception message names the view instead of showing
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
