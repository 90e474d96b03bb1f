/*
 * View binding for a screen whose root is a CoordinatorLayout. inflate creates the layout, and
 * bind resolves twenty-eight descendants by id in a fixed order, stopping at the first absent one
 * and throwing with its resource name. Only when every lookup succeeds does bind call the private
 * constructor, which stores the root plus twenty-nine public view references, the root also
 * serving as mainContainer. Callers therefore get either a fully populated object or an exception,
 * never a partly filled one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.teltatro.immerse.layouts.FilterWindow;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.MoreEllipsizeTextView;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class ImmerseLessonListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance that bind stores in mainContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * anchorOne and anchorTwo are plain Views, so any view class with the right id is accepted;
   * their ids are numeric literals rather than R.id constants.
   */
  @NonNull
  public final View anchorOne;

  @NonNull
  public final View anchorTwo;

  @NonNull
  public final ImmerseAudioPlayBar audioPlayBar;

  @NonNull
  public final RCRelativeLayout filterAndNumContainer;

  @NonNull
  public final RelativeLayout filterContainer;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final StateLabelText filterNum;

  @NonNull
  public final FilterWindow filterView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final View headerContainerStep;

  @NonNull
  public final View headerStep;

  @NonNull
  public final ImageButton lessonListBack;

  @NonNull
  public final ImageButton lessonListDownload;

  @NonNull
  public final ConstraintLayout lessonListHeaderContainer;

  @NonNull
  public final TextView lessonListMiddleTitle;

  @NonNull
  public final MoreEllipsizeTextView lessonSubtitle;

  @NonNull
  public final TextView lessonTitle;

  /**
   * Not found by a lookup; bind assigns the cast root itself.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final RelativeLayout realHeaderBar;

  /**
   * Filled from the lookup bind keeps in rv, whose id is also a numeric literal.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView topicIcon;

  @NonNull
  public final ImageView topicIcon2;

  @NonNull
  public final ImageView topicIconBg;

  @NonNull
  public final ImageView topicIconBg2;

  @NonNull
  public final FrameLayout topicMask;

  @NonNull
  public final FrameLayout topicMask2;

  @NonNull
  public final TextView totalLessons;

  @NonNull
  public final TTAudioPlayBar ttPlayBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It copies
   * references without checks, mapping archor1, archor2 and rv onto anchorOne, anchorTwo and
   * recyclerView.
   */
  private ImmerseLessonListBinding(@NonNull CoordinatorLayout rootView, @NonNull View archor1,
      @NonNull View archor2, @NonNull ImmerseAudioPlayBar audioPlayBar,
      @NonNull RCRelativeLayout filterAndNumContainer, @NonNull RelativeLayout filterContainer,
      @NonNull ImageView filterIcon, @NonNull StateLabelText filterNum,
      @NonNull FilterWindow filterView, @NonNull LinearLayout headerContainer,
      @NonNull View headerContainerStep, @NonNull View headerStep,
      @NonNull ImageButton lessonListBack, @NonNull ImageButton lessonListDownload,
      @NonNull ConstraintLayout lessonListHeaderContainer, @NonNull TextView lessonListMiddleTitle,
      @NonNull MoreEllipsizeTextView lessonSubtitle, @NonNull TextView lessonTitle,
      @NonNull CoordinatorLayout mainContainer, @NonNull HCProgressBar progressBar,
      @NonNull RelativeLayout realHeaderBar, @NonNull RecyclerView rv,
      @NonNull ImageView topicIcon, @NonNull ImageView topicIcon2, @NonNull ImageView topicIconBg,
      @NonNull ImageView topicIconBg2, @NonNull FrameLayout topicMask,
      @NonNull FrameLayout topicMask2, @NonNull TextView totalLessons,
      @NonNull TTAudioPlayBar ttPlayBar) {
    this.rootView = rootView;
    this.anchorOne = archor1;
    this.anchorTwo = archor2;
    this.audioPlayBar = audioPlayBar;
    this.filterAndNumContainer = filterAndNumContainer;
    this.filterContainer = filterContainer;
    this.filterIcon = filterIcon;
    this.filterNum = filterNum;
    this.filterView = filterView;
    this.headerContainer = headerContainer;
    this.headerContainerStep = headerContainerStep;
    this.headerStep = headerStep;
    this.lessonListBack = lessonListBack;
    this.lessonListDownload = lessonListDownload;
    this.lessonListHeaderContainer = lessonListHeaderContainer;
    this.lessonListMiddleTitle = lessonListMiddleTitle;
    this.lessonSubtitle = lessonSubtitle;
    this.lessonTitle = lessonTitle;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.realHeaderBar = realHeaderBar;
    this.recyclerView = rv;
    this.topicIcon = topicIcon;
    this.topicIcon2 = topicIcon2;
    this.topicIconBg = topicIconBg;
    this.topicIconBg2 = topicIconBg2;
    this.topicMask = topicMask;
    this.topicMask2 = topicMask2;
    this.totalLessons = totalLessons;
    this.ttPlayBar = ttPlayBar;
  }

  /**
   * Returns the inflated CoordinatorLayout, the one view a caller needs to place the whole screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params from the layout are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the CoordinatorLayout itself; the parent, when given, only
    // supplies layout params here.
    View root = inflater.inflate(2131558444, parent, false);
    // Adding the view afterwards instead of during inflation keeps bind working on the inflated
    // root, not on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseLessonListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every failed check breaks out of this labeled block to the error code below, with id still
    // holding the failing id. The success path returns from inside the block, so the code after it
    // runs only after a break.
    missingId: {
      // A numeric literal stands in for an R.id constant here; on failure, getResourceName still
      // turns it into a readable name.
      id = 2131361981;
      View archor1 = ViewBindings.findChildViewById(rootView, id);
      if (archor1 == null) {
        break missingId;
      }

      id = 2131361982;
      View archor2 = ViewBindings.findChildViewById(rootView, id);
      if (archor2 == null) {
        break missingId;
      }

      id = R.id.audio_play_bar;
      // findChildViewById is generic, so this assignment casts to the declared type. A view with
      // the right id but another class throws a ClassCastException here instead of being reported
      // as missing.
      ImmerseAudioPlayBar audioPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBar == null) {
        break missingId;
      }

      id = R.id.filter_and_num_container;
      RCRelativeLayout filterAndNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterAndNumContainer == null) {
        break missingId;
      }

      id = R.id.filter_container;
      RelativeLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_num;
      StateLabelText filterNum = ViewBindings.findChildViewById(rootView, id);
      if (filterNum == null) {
        break missingId;
      }

      id = R.id.filter_view;
      FilterWindow filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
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

      id = R.id.lesson_list_download;
      ImageButton lessonListDownload = ViewBindings.findChildViewById(rootView, id);
      if (lessonListDownload == null) {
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

      id = R.id.lesson_subtitle;
      MoreEllipsizeTextView lessonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonSubtitle == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      // Taken from a cast of the root, not from a lookup, so it cannot fail the missing check. A
      // root of another type throws a ClassCastException here, after all earlier lookups have
      // already passed.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      // The checks run in field order, so when several views are absent, only the earliest is
      // reported; a missing progress_bar, for example, hides a missing tt_play_bar.
      id = R.id.progress_bar;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.realHeaderBar;
      RelativeLayout realHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (realHeaderBar == null) {
        break missingId;
      }

      // Another numeric literal id; the RecyclerView found here becomes the public recyclerView
      // field.
      id = 2131364820;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.topic_icon;
      ImageView topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }

      id = R.id.topic_icon_2;
      ImageView topicIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon2 == null) {
        break missingId;
      }

      id = R.id.topic_icon_bg;
      ImageView topicIconBg = ViewBindings.findChildViewById(rootView, id);
      if (topicIconBg == null) {
        break missingId;
      }

      id = R.id.topic_icon_bg_2;
      ImageView topicIconBg2 = ViewBindings.findChildViewById(rootView, id);
      if (topicIconBg2 == null) {
        break missingId;
      }

      id = R.id.topic_mask;
      FrameLayout topicMask = ViewBindings.findChildViewById(rootView, id);
      if (topicMask == null) {
        break missingId;
      }

      id = R.id.topic_mask_2;
      FrameLayout topicMask2 = ViewBindings.findChildViewById(rootView, id);
      if (topicMask2 == null) {
        break missingId;
      }

      id = R.id.total_lessons;
      TextView totalLessons = ViewBindings.findChildViewById(rootView, id);
      if (totalLessons == null) {
        break missingId;
      }

      id = R.id.tt_play_bar;
      TTAudioPlayBar ttPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ttPlayBar == null) {
        break missingId;
      }

      // rootView and mainContainer receive the same CoordinatorLayout, so getRoot() and
      // mainContainer refer to one object.
      return new ImmerseLessonListBinding((CoordinatorLayout) rootView, archor1, archor2,
          audioPlayBar, filterAndNumContainer, filterContainer, filterIcon, filterNum, filterView,
          headerContainer, headerContainerStep, headerStep, lessonListBack, lessonListDownload,
          lessonListHeaderContainer, lessonListMiddleTitle, lessonSubtitle, lessonTitle,
          mainContainer, progressBar, realHeaderBar, rv, topicIcon, topicIcon2, topicIconBg,
          topicIconBg2, topicMask, topicMask2, totalLessons, ttPlayBar);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, which
    // would replace the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, and its message is the fixed prefix followed by the full
    // resource name, for example a name ending in id/tt_play_bar when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
