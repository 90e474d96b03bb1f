/*
 * Holds typed references to the views of one course-card layout, so callers can reach them without
 * repeated lookups. The inflate overloads build the view tree without attaching it. They
 * optionally add it to a parent, then pass the root to bind. bind looks up each required child by
 * ID and creates the binding through the private constructor. bind fails fast with a
 * NullPointerException that names the first required view it cannot find. The root itself serves
 * as the main container, so getRoot and mainContainer return the same RelativeLayout.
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
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.ProgressLabel;
import com.zalsalix.ui.common.SideTextButton;

public final class CourseCardBinding implements ViewBinding {
  /**
   * The inflated root. bind stores this same object in mainContainer as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView freeLabel;

  @NonNull
  public final ImageView ivProgressCompleted;

  @NonNull
  public final RCImageView ivThumbnail;

  /**
   * Not looked up by ID: bind fills this with the root view itself.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final SideTextButton moreBtn;

  @NonNull
  public final FrameLayout sectionHeader;

  @NonNull
  public final FlowerTitle sectionTitle;

  @NonNull
  public final RelativeLayout thumbnailContainer;

  @NonNull
  public final CornerTextLabel tvLevel;

  @NonNull
  public final ProgressLabel tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSample;

  /**
   * Private, so every instance comes from bind, and only after all thirteen looked-up views were
   * found non-null.
   */
  private CourseCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView freeLabel,
      @NonNull ImageView ivProgressCompleted, @NonNull RCImageView ivThumbnail,
      @NonNull RelativeLayout mainContainer, @NonNull SideTextButton moreBtn,
      @NonNull FrameLayout sectionHeader, @NonNull FlowerTitle sectionTitle,
      @NonNull RelativeLayout thumbnailContainer, @NonNull CornerTextLabel tvLevel,
      @NonNull ProgressLabel tvProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSample) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentContainer = contentContainer;
    this.freeLabel = freeLabel;
    this.ivProgressCompleted = ivProgressCompleted;
    this.ivThumbnail = ivThumbnail;
    this.mainContainer = mainContainer;
    this.moreBtn = moreBtn;
    this.sectionHeader = sectionHeader;
    this.sectionTitle = sectionTitle;
    this.thumbnailContainer = thumbnailContainer;
    this.tvLevel = tvLevel;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvTitleSample = tvTitleSample;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's own top view rather than
    // the parent. The parent is still passed so LayoutInflater can build layout params from it.
    // Attaching is done separately below.
    View root = inflater.inflate(2131558959, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming exactly the
    // missing view. For example, if card_view and content_container are found but free_label is
    // not, id holds R.id.free_label when control reaches the error below.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.free_label;
      ImageView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = R.id.iv_progress_completed;
      ImageView ivProgressCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressCompleted == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      RCImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.more_btn;
      SideTextButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.section_header;
      FrameLayout sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.section_title;
      FlowerTitle sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      RelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.tv_level;
      CornerTextLabel tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      ProgressLabel tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sample;
      TextView tvTitleSample = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSample == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no constructor argument is null.
      return new CourseCardBinding((RelativeLayout) rootView, cardView, contentContainer, freeLabel,
          ivProgressCompleted, ivThumbnail, mainContainer, moreBtn, sectionHeader, sectionTitle,
          thumbnailContainer, tvLevel, tvProgress, tvTitle, tvTitleSample);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
