/*
 * View-binding holder for a tab layout whose root is a FrameLayout. Inside are a level arrow
 * image, level and lesson containers, a tab row and two texts. inflate creates the tree and
 * forwards to bind, which looks up every required child by id and builds the holder only when all
 * of them are found. Otherwise bind throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class LevelTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView levelArrow;

  @NonNull
  public final FrameLayout levelContainer;

  @NonNull
  public final FrameLayout myLessonContainer;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView myLessonText;

  private LevelTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLevelArrow,
      @NonNull FrameLayout levelContainer, @NonNull FrameLayout myLessonContainer,
      @NonNull LinearLayout tabContainer, @NonNull TextView tvLevel,
      @NonNull TextView tvMyLesson) {
    this.rootView = rootView;
    this.levelArrow = ivLevelArrow;
    this.levelContainer = levelContainer;
    this.myLessonContainer = myLessonContainer;
    this.tabContainer = tabContainer;
    this.levelText = tvLevel;
    this.myLessonText = tvMyLesson;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it, while
    // attaching is done separately by addView. Because of that, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131559268, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static LevelTabBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if both tv_level and
      // tv_my_lesson were absent, only tv_level would be reported.
      id = R.id.iv_level_arrow;
      ImageView levelArrow = ViewBindings.findChildViewById(rootView, id);
      if (levelArrow == null) {
        break missingId;
      }

      id = R.id.level_container;
      FrameLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.my_lesson_container;
      FrameLayout myLessonContainer = ViewBindings.findChildViewById(rootView, id);
      if (myLessonContainer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_my_lesson;
      TextView myLessonText = ViewBindings.findChildViewById(rootView, id);
      if (myLessonText == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new LevelTabBinding((FrameLayout) rootView, levelArrow, levelContainer,
          myLessonContainer, tabContainer, levelText, myLessonText);
    }
    // This is reached only through a break, with id still holding the failed lookup.
    // getResourceName turns that int into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
