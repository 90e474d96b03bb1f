/*
 * Holds typed references to six child views of a FrameLayout-rooted layout: two ImageViews, three
 * TextViews and a MeTabShareCard. inflate builds the view tree and passes its root to bind, which
 * looks up each child by id in a fixed order. Construction succeeds only if all six are found;
 * otherwise bind throws, naming the first view that was not found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.share.MeTabShareCard;

public final class MeTabShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView joinOn;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final MeTabShareCard shareCard;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private MeTabShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView joinOn, @NonNull ImageView shareBtn, @NonNull MeTabShareCard shareCard,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.joinOn = joinOn;
    this.shareBtn = shareBtn;
    this.shareCard = shareCard;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeTabShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeTabShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params for that
    // parent without adding it. Attaching happens here only when requested, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131559340, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeTabShareBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the id of the missing view. For
    // example, if icon and join_on are found and share_btn is not, the exit happens at the third
    // check and the message names share_btn's resource.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.join_on;
      TextView joinOn = ViewBindings.findChildViewById(rootView, id);
      if (joinOn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_card;
      // The lookup result is typed by this assignment. A view with this id but of another class
      // fails with ClassCastException rather than the missing-view error.
      MeTabShareCard shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new MeTabShareBinding((FrameLayout) rootView, icon, joinOn, shareBtn, shareCard,
          subTitle, title);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
