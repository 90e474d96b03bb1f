/*
 * Holds typed references to the views of the lesson_list layout, all of them found by id under a
 * CoordinatorLayout root. Both inflate methods inflate that layout and pass its root to bind, and
 * bind can also be called directly on a view that was inflated elsewhere. bind looks up each
 * required child in a fixed order and builds the binding only if every lookup succeeds. On the
 * first id it cannot find, it throws with that id's resource name. After construction the instance
 * holds nothing but the final view fields, so it has no call order to respect.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

/**
 * Every public field is final and set only by the private constructor, so callers can obtain a
 * binding only through bind, after all of its checks have passed.
 */
public final class LessonListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImmerseAudioPlayBar audioPlayBar;

  @NonNull
  public final RelativeLayout editPlan;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final View headerContainerStep;

  @NonNull
  public final View headerStep;

  @NonNull
  public final ImageButton lessonListBack;

  @NonNull
  public final ConstraintLayout lessonListHeaderContainer;

  @NonNull
  public final TextView lessonListMiddleTitle;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView levelInfo;

  @NonNull
  public final TextView levelLabel;

  @NonNull
  public final RCRelativeLayout levelLabelContainer;

  /**
   * Unlike the other fields, this one is the root view itself and not a child lookup, so it can
   * never be the missing view that bind reports.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final ImageView penBg;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final RelativeLayout realHeaderBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TTAudioPlayBar ttPlayBar;

  /**
   * Parameters arrive in field order, except that the RecyclerView comes in as rv and is stored in
   * recyclerView; keep both orders aligned with the call in bind.
   */
  private LessonListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImmerseAudioPlayBar audioPlayBar, @NonNull RelativeLayout editPlan,
      @NonNull LinearLayout headerContainer, @NonNull View headerContainerStep,
      @NonNull View headerStep, @NonNull ImageButton lessonListBack,
      @NonNull ConstraintLayout lessonListHeaderContainer, @NonNull TextView lessonListMiddleTitle,
      @NonNull ImageView levelIcon, @NonNull TextView levelInfo, @NonNull TextView levelLabel,
      @NonNull RCRelativeLayout levelLabelContainer, @NonNull CoordinatorLayout mainContainer,
      @NonNull ImageView penBg, @NonNull HCProgressBar progressBar, @NonNull TextView progressTv,
      @NonNull RelativeLayout realHeaderBar, @NonNull RecyclerView rv,
      @NonNull TTAudioPlayBar ttPlayBar) {
    this.rootView = rootView;
    this.audioPlayBar = audioPlayBar;
    this.editPlan = editPlan;
    this.headerContainer = headerContainer;
    this.headerContainerStep = headerContainerStep;
    this.headerStep = headerStep;
    this.lessonListBack = lessonListBack;
    this.lessonListHeaderContainer = lessonListHeaderContainer;
    this.lessonListMiddleTitle = lessonListMiddleTitle;
    this.levelIcon = levelIcon;
    this.levelInfo = levelInfo;
    this.levelLabel = levelLabel;
    this.levelLabelContainer = levelLabelContainer;
    this.mainContainer = mainContainer;
    this.penBg = penBg;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.realHeaderBar = realHeaderBar;
    this.recyclerView = rv;
    this.ttPlayBar = ttPlayBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes have nothing to be resolved against, so
    // the caller must supply layout params when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false even when a parent is given, because inflate
    // with attach true returns the parent rather than the layout root, and bind needs the layout
    // root. The parent is still used here to resolve the root's layout params.
    View root = inflater.inflate(R.layout.lesson_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and reaches the
    // throw below, while id still holds the id that failed. For example, if audio_play_bar is
    // found but edit_plan is not, id equals R.id.edit_plan when the break runs, and that name is
    // the one reported.
    missingId: {
      id = R.id.audio_play_bar;
      ImmerseAudioPlayBar audioPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBar == null) {
        break missingId;
      }

      id = R.id.edit_plan;
      RelativeLayout editPlan = ViewBindings.findChildViewById(rootView, id);
      if (editPlan == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_container_step;
      View headerContainerStep = ViewBindings.findChildViewById(rootView, id);
      if (headerContainerStep == null) {
        break missingId;
      }

      id = R.id.header_step;
      View headerStep = ViewBindings.findChildViewById(rootView, id);
      if (headerStep == null) {
        break missingId;
      }

      id = R.id.lesson_list_back;
      ImageButton lessonListBack = ViewBindings.findChildViewById(rootView, id);
      if (lessonListBack == null) {
        break missingId;
      }

      id = R.id.lesson_list_header_container;
      ConstraintLayout lessonListHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonListHeaderContainer == null) {
        break missingId;
      }

      id = R.id.lesson_list_middle_title;
      TextView lessonListMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonListMiddleTitle == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_info;
      TextView levelInfo = ViewBindings.findChildViewById(rootView, id);
      if (levelInfo == null) {
        break missingId;
      }

      id = R.id.level_label;
      TextView levelLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelLabel == null) {
        break missingId;
      }

      id = R.id.level_label_container;
      RCRelativeLayout levelLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelLabelContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CoordinatorLayout. Because it
      // runs after the level_label_container lookup, a missing view that comes earlier in the
      // order is reported first.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.pen_bg;
      ImageView penBg = ViewBindings.findChildViewById(rootView, id);
      if (penBg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.realHeaderBar;
      RelativeLayout realHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (realHeaderBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tt_play_bar;
      TTAudioPlayBar ttPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ttPlayBar == null) {
        break missingId;
      }

      // The root is cast again for the private rootView, so getRoot and mainContainer return the
      // same instance.
      return new LessonListBinding((CoordinatorLayout) rootView, audioPlayBar, editPlan,
          headerContainer, headerContainerStep, headerStep, lessonListBack,
          lessonListHeaderContainer, lessonListMiddleTitle, levelIcon, levelInfo, levelLabel,
          levelLabelContainer, mainContainer, penBg, progressBar, progressTv, realHeaderBar,
          recyclerView, ttPlayBar);
    }
    // This line is reached only through a break; getResourceName turns the failing numeric id into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
