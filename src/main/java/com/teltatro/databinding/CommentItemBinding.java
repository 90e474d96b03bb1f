/*
 * Holds typed references to the eleven child views of a comment row whose root is a LinearLayout,
 * so callers reach them without repeated lookups. Both inflate methods end in bindView, which
 * looks up each child by id and either builds the binding or throws, naming the first id it could
 * not find. The fields are final once built, so a binding stays tied to the views present when it
 * was constructed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.ui.comment.widget.CommentAvatarView;
import com.teltatro.ui.comment.widget.CommentsLoadMoreReplyView;
import com.teltatro.ui.comment.widget.LikeAndDisLikeView;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentAvatarView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final LikeAndDisLikeView likeView;

  @NonNull
  public final CommentsLoadMoreReplyView loadMoreReply;

  @NonNull
  public final AppCompatImageView replyBtn;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final RecyclerView subCommentsList;

  @NonNull
  public final FrameLayout userLabel;

  @NonNull
  public final TextView userName;

  /**
   * Private, so the only way to get an instance is through the static factories, and each of them
   * passes through bindView's checks.
   */
  private CommentItemBinding(@NonNull LinearLayout rootView, @NonNull CommentAvatarView avatar,
      @NonNull TextView content, @NonNull TextView date, @NonNull View divider,
      @NonNull LikeAndDisLikeView likeView, @NonNull CommentsLoadMoreReplyView loadMoreReply,
      @NonNull AppCompatImageView replyBtn, @NonNull ImageView settingBtn,
      @NonNull RecyclerView subCommentsList, @NonNull FrameLayout userLabel,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.date = date;
    this.divider = divider;
    this.likeView = likeView;
    this.loadMoreReply = loadMoreReply;
    this.replyBtn = replyBtn;
    this.settingBtn = settingBtn;
    this.subCommentsList = subCommentsList;
    this.userLabel = userLabel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflateViewWithParent(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the inflater build layout params for that
    // parent type and still return the inflated root for binding; attaching here would return the
    // parent instead.
    View root = inflater.inflate(2131559141, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static CommentItemBinding bindView(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are absent the exception names
      // the earliest one; a layout lacking both date and userName reports date.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeAndDisLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.loadMoreReply;
      CommentsLoadMoreReplyView loadMoreReply = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreReply == null) {
        break missingId;
      }

      id = R.id.replyBtn;
      AppCompatImageView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      ImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.sub_comments_list;
      RecyclerView subCommentsList = ViewBindings.findChildViewById(rootView, id);
      if (subCommentsList == null) {
        break missingId;
      }

      id = R.id.user_label;
      FrameLayout userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view message.
      return new CommentItemBinding((LinearLayout) rootView, avatar, content, date, divider,
          likeView, loadMoreReply, replyBtn, settingBtn, subCommentsList, userLabel, userName);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
