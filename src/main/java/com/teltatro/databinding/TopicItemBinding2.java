/*
 * Binds one topic row layout whose root is a RelativeLayout, exposing eight child views as fields.
 * Both inflate overloads inflate without attaching, add the view to the parent themselves when
 * asked, and then call bind. bind searches the tree for each required id in a fixed order and
 * creates the binding only if all of them are found. The first missing id is turned into its
 * resource name and thrown as a NullPointerException, so a layout that loses a view fails at bind
 * time.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class TopicItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView flashcardSelectBox;

  @NonNull
  public final RelativeLayout group;

  @NonNull
  public final View headStep;

  @NonNull
  public final LinearLayout iconArea;

  @NonNull
  public final TextView parentTopicTitle;

  @NonNull
  public final ImageView topicImg;

  @NonNull
  public final RCRelativeLayout topicImgLayout;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every view
   * was found.
   */
  private TopicItemBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView expandIcon,
      @NonNull ImageView flashcardSelectBox, @NonNull RelativeLayout group,
      @NonNull View headStep, @NonNull LinearLayout iconArea,
      @NonNull TextView parentTopicTitle, @NonNull ImageView topicImg,
      @NonNull RCRelativeLayout topicImgLayout) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.flashcardSelectBox = flashcardSelectBox;
    this.group = group;
    this.headStep = headStep;
    this.iconArea = iconArea;
    this.parentTopicTitle = parentTopicTitle;
    this.topicImg = topicImg;
    this.topicImgLayout = topicImgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned row is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the row's own root, which bind
    // then casts.
    View root = inflater.inflate(2131559048, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block, and id still holds the id that failed.
    missingId: {
      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.flashcard_select_box;
      ImageView flashcardSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (flashcardSelectBox == null) {
        break missingId;
      }

      id = R.id.group;
      // group is a separate child found by id, not the root itself.
      RelativeLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.headStep;
      View headStep = ViewBindings.findChildViewById(rootView, id);
      if (headStep == null) {
        break missingId;
      }

      id = R.id.icon_area;
      LinearLayout iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.parentTopicTitle;
      TextView parentTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTopicTitle == null) {
        break missingId;
      }

      id = R.id.topic_img;
      ImageView topicImg = ViewBindings.findChildViewById(rootView, id);
      if (topicImg == null) {
        break missingId;
      }

      id = R.id.topic_img_layout;
      RCRelativeLayout topicImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicImgLayout == null) {
        break missingId;
      }

      // A rootView that is not a RelativeLayout throws ClassCastException here, even after all
      // eight children were found.
      return new TopicItemBinding2((RelativeLayout) rootView, expandIcon, flashcardSelectBox, group,
          headStep, iconArea, parentTopicTitle, topicImg, topicImgLayout);
    }
    // Lookups run in field order. For example, if both topic_img and headStep are missing,
    // headStep is checked first, so the message names headStep's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
