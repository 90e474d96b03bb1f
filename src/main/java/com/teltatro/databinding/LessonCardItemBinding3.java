/*
 * Binds R.layout.lesson_card_item3, whose root is a CardView, to five required child views, with
 * no data-binding variables involved. inflate builds the view tree and hands its root to bind.
 * bind looks up each child by id in a fixed order and either constructs the binding or throws, so
 * a returned instance never holds a missing view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.LessonStateIcon;

public final class LessonCardItemBinding3 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout lessonCard;

  @NonNull
  public final TextView lessonDes;

  @NonNull
  public final ImageView lessonIcon;

  @NonNull
  public final AppCompatTextView lessonTitle;

  @NonNull
  public final LessonStateIcon stateIcon;

  /**
   * bind passes the same object as rootView and cardView, so either field reaches the card root.
   */
  private LessonCardItemBinding3(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout lessonCard, @NonNull TextView lessonDes, @NonNull ImageView lessonIcon,
      @NonNull AppCompatTextView lessonTitle, @NonNull LessonStateIcon stateIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lessonCard = lessonCard;
    this.lessonDes = lessonDes;
    this.lessonIcon = lessonIcon;
    this.lessonTitle = lessonTitle;
    this.stateIcon = stateIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonCardItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the attach flag false, so parent only supplies layout params, then adds the view
   * by hand. If parent is null and attachToParent is true, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static LessonCardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lesson_card_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonCardItemBinding3 bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    // In this labelled block, each failed lookup records the missing id and breaks out to the
    // throw below. Only a run where every lookup succeeds reaches the return.
    missingId: {
      // The root itself serves as cardView. This step cannot miss, but the cast throws
      // ClassCastException if the view passed in is not a CardView.
      CardView cardView = (CardView) rootView;

      RelativeLayout lessonCard = ViewBindings.findChildViewById(rootView, R.id.lesson_card);
      if (lessonCard == null) {
        id = R.id.lesson_card;
        break missingId;
      }

      TextView lessonDes = ViewBindings.findChildViewById(rootView, R.id.lesson_des);
      if (lessonDes == null) {
        id = R.id.lesson_des;
        break missingId;
      }

      ImageView lessonIcon = ViewBindings.findChildViewById(rootView, R.id.lesson_icon);
      if (lessonIcon == null) {
        id = R.id.lesson_icon;
        break missingId;
      }

      AppCompatTextView lessonTitle = ViewBindings.findChildViewById(rootView, R.id.lesson_title);
      if (lessonTitle == null) {
        id = R.id.lesson_title;
        break missingId;
      }

      LessonStateIcon stateIcon = ViewBindings.findChildViewById(rootView, R.id.state_icon);
      if (stateIcon == null) {
        id = R.id.state_icon;
        break missingId;
      }

      return new LessonCardItemBinding3((CardView) rootView, cardView, lessonCard, lessonDes,
          lessonIcon, lessonTitle, stateIcon);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
