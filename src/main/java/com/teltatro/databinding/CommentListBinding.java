/*
 * Wraps a RelativeLayout-rooted layout and exposes a RecyclerView, a HeaderBar and its line view,
 * an HCProgressBar, a MiniAddCommentView and a NotificationLayout. Inflation always funnels into
 * bind, which looks up the six children by id in declaration order. The binding is built only when
 * every child is found; otherwise bind throws with the resource name of the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.comment.widget.MiniAddCommentView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public final class CommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerBarLine;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final MiniAddCommentView miniComment;

  @NonNull
  public final NotificationLayout noResult;

  /**
   * Private, so instances only come from bind after every view has been found non-null.
   */
  private CommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commentList, @NonNull HeaderBar headerBar,
      @NonNull View headerBarLine, @NonNull HCProgressBar loadingLayout,
      @NonNull MiniAddCommentView miniComment, @NonNull NotificationLayout noResult) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.headerBar = headerBar;
    this.headerBarLine = headerBarLine;
    this.loadingLayout = loadingLayout;
    this.miniComment = miniComment;
    this.noResult = noResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added afterwards when attachToParent is
    // set. This keeps the returned view the layout root and requires a non-null parent in that
    // case.
    View root = inflater.inflate(2131558457, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing only the first, starting
      // with commentList, is named in the exception.
      id = 2131362524;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = 2131363294;
      // findChildViewById returns a generic type that is cast on assignment. A child with this id
      // that is not a HeaderBar therefore throws ClassCastException here rather than breaking out
      // of the block.
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131363297;
      View headerBarLine = ViewBindings.findChildViewById(rootView, id);
      if (headerBarLine == null) {
        break missingId;
      }

      id = 2131363947;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131364060;
      MiniAddCommentView miniComment = ViewBindings.findChildViewById(rootView, id);
      if (miniComment == null) {
        break missingId;
      }

      id = 2131364194;
      NotificationLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      return new CommentListBinding((RelativeLayout) rootView, commentList, headerBar,
          headerBarLine, loadingLayout, miniComment, noResult);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
