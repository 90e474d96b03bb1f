/*
 * Inflates or wraps the lesson_item layout and looks up its six required child views by id,
 * keeping them as public final fields next to the FrameLayout root. inflate builds the view tree
 * and always hands it to bind, which is the only place a binding is constructed. bind checks each
 * child in turn and stops at the first one not found. It turns that id into a resource name for a
 * NullPointerException, so any binding it returns holds no null view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.ProgressLabel;

public final class LessonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView lessonCard;

  @NonNull
  public final ProgressLabel lessonProgress;

  @NonNull
  public final RCImageView lessonThumb;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final ImageView nowStudyArrow;

  @NonNull
  public final ImageView progressIcon;

  private LessonItemBinding(@NonNull FrameLayout rootView, @NonNull CardView lessonCard,
      @NonNull ProgressLabel lessonProgress, @NonNull RCImageView lessonThumb,
      @NonNull TextView lessonTitle, @NonNull ImageView nowStudyArrow,
      @NonNull ImageView progressIcon) {
    this.rootView = rootView;
    this.lessonCard = lessonCard;
    this.lessonProgress = lessonProgress;
    this.lessonThumb = lessonThumb;
    this.lessonTitle = lessonTitle;
    this.nowStudyArrow = nowStudyArrow;
    this.progressIcon = progressIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // parent. parent still supplies layout parameters, and the view is added by hand below.
    View root = inflater.inflate(R.layout.lesson_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the code after it, with id still
    // holding the id that was not found. Only the path where all lookups succeed returns from
    // inside.
    missingId: {
      id = R.id.lesson_card;
      // findChildViewById searches the views under rootView and returns null rather than throwing
      // when the id is absent.
      CardView lessonCard = ViewBindings.findChildViewById(rootView, id);
      if (lessonCard == null) {
        break missingId;
      }

      id = R.id.lesson_progress;
      ProgressLabel lessonProgress = ViewBindings.findChildViewById(rootView, id);
      if (lessonProgress == null) {
        break missingId;
      }

      id = R.id.lesson_thumb;
      RCImageView lessonThumb = ViewBindings.findChildViewById(rootView, id);
      if (lessonThumb == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.now_study_arrow;
      ImageView nowStudyArrow = ViewBindings.findChildViewById(rootView, id);
      if (nowStudyArrow == null) {
        break missingId;
      }

      id = R.id.progress_icon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws a
      // ClassCastException here even after every child was found.
      return new LessonItemBinding((FrameLayout) rootView, lessonCard, lessonProgress, lessonThumb,
          lessonTitle, nowStudyArrow, progressIcon);
    }
    // Example: if lesson_thumb is absent, the first two lookups succeed, id equals
    // R.id.lesson_thumb here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
