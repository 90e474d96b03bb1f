/*
 * Builds a view binding for a RelativeLayout notice with close, play and leading icons plus title
 * and content text. bind looks up each required child by id inside a labeled block, and the first
 * failed lookup breaks out. The id then left in the shared id variable names the missing view in
 * the thrown NullPointerException. The inflate overloads inflate a fixed layout constant and pass
 * the result to bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class NoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout noticeView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView title;

  /**
   * When built by bind, noticeViewType0 and rootView are the same object, so noticeView and
   * getRoot return one view.
   */
  private NoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull RelativeLayout noticeViewType0,
      @NonNull ImageView playIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIcon = closeIv;
    this.content = contentTv;
    this.icon = iconIv;
    this.noticeView = noticeViewType0;
    this.playIcon = playIv;
    this.title = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131559351, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close_icon, content, icon, play_icon, title. If content and title
    // are both absent, the message names content because it is checked first.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root layout is itself the notice view
      RelativeLayout noticeView = (RelativeLayout) rootView;

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NoticeBinding((RelativeLayout) rootView, closeIcon, content, icon, noticeView,
          playIcon, title);
    }
    // Reached only after a break, when id still holds the failed lookup's id; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
