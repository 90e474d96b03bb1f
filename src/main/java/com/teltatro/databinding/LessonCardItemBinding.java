/*
 * Holds typed references to the views of a card layout whose root is an RCRelativeLayout. inflate
 * creates the tree from one layout resource and hands it to bind. bind finds each required child
 * by id in a fixed order and either builds the holder or throws with the name of the first id it
 * could not find. The root is exposed twice, through getRoot and through the rcContainer field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.CornerTextLabel;

public final class LessonCardItemBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView lessonDes;

  @NonNull
  public final CornerTextLabel level;

  @NonNull
  public final RCRelativeLayout rcContainer;

  @NonNull
  public final PowerFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  /**
   * The bg argument is stored in the field named background; every other argument goes to the
   * field of the same name.
   */
  private LessonCardItemBinding(@NonNull RCRelativeLayout rootView, @NonNull RelativeLayout bg,
      @NonNull CardView cardClose, @NonNull FrameLayout cardLayout, @NonNull ImageView ivClose,
      @NonNull TextView lessonDes, @NonNull CornerTextLabel level,
      @NonNull RCRelativeLayout rcContainer, @NonNull PowerFlowLayout tagLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = bg;
    this.cardClose = cardClose;
    this.cardLayout = cardLayout;
    this.ivClose = ivClose;
    this.lessonDes = lessonDes;
    this.level = level;
    this.rcContainer = rcContainer;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // adding the view. The manual addView below throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(2131559167, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonCardItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Eight lookups run in the order shown, each searching the views below rootView. The first one
    // that returns null leaves the block with id still set to that view's id.
    missingId: {
      id = R.id.bg;
      RelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.card_close;
      CardView cardClose = ViewBindings.findChildViewById(rootView, id);
      if (cardClose == null) {
        break missingId;
      }

      id = R.id.card_layout;
      FrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lesson_des;
      TextView lessonDes = ViewBindings.findChildViewById(rootView, id);
      if (lessonDes == null) {
        break missingId;
      }

      id = R.id.level;
      CornerTextLabel level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is made. If rootView is not an
      // RCRelativeLayout, a ClassCastException is thrown here rather than the missing-view
      // exception.
      RCRelativeLayout rcContainer = (RCRelativeLayout) rootView;

      id = R.id.tagLayout;
      PowerFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView is cast again for the private
      // root, so getRoot and rcContainer return the same object.
      return new LessonCardItemBinding((RCRelativeLayout) rootView, bg, cardClose, cardLayout,
          ivClose, lessonDes, level, rcContainer, tagLayout, title);
    }
    // For example, if bg, card_close and card_layout are found but iv_close is not, id holds
    // R.id.iv_close. The message then carries that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
