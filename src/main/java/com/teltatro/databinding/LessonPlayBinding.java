/*
 * Holds typed references to the views of one inflated lesson-playback layout whose root is a
 * CoordinatorLayout. There are two ways to create a binding: inflate builds the tree and passes
 * its top view to bind, or bind is called directly on an existing tree. bind resolves each child
 * by id in field order and either calls the private constructor with all of them or throws, naming
 * the first id it could not find. Unlike the account-settings binding, every public field here
 * comes from a lookup; the root is only cast, at the very end.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.AudioPlayControllerLayout;
import com.teltatro.views.widgets.MaxiumNumView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.RateBar;

/**
 * All fields are final and assigned once in the constructor, so an instance describes exactly the
 * tree passed to bind and is never rebound.
 */
public final class LessonPlayBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the incoming view to CoordinatorLayout
   * only after all child lookups, so this field always holds that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout audioPlayContainer;

  @NonNull
  public final AudioPlayControllerLayout audioPlayControllerLayout;

  @NonNull
  public final ImageButton commentIcon;

  @NonNull
  public final RelativeLayout contentHeaderLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FrameLayout headerMask;

  @NonNull
  public final FrameLayout headerMaskBehind;

  /**
   * Declared as plain View, so bind accepts any view class under header_step, whereas the other
   * fields narrow the lookup to a specific widget type.
   */
  @NonNull
  public final View headerStep;

  @NonNull
  public final ImageButton lessonListBack;

  @NonNull
  public final TextView lessonListMiddleTitle;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final MaxiumNumView num1;

  @NonNull
  public final RCRelativeLayout numLayout;

  @NonNull
  public final RCRelativeLayout playBtn;

  @NonNull
  public final RelativeLayout playBtnBackground;

  @NonNull
  public final LinearLayout playBtnContainer;

  @NonNull
  public final ImageView playBtnIcon;

  @NonNull
  public final ProgressBar playBtnProgress;

  @NonNull
  public final TextView playBtnText;

  @NonNull
  public final RCRelativeLayout playFeedback;

  @NonNull
  public final RCRelativeLayout playFeedbackAudio;

  @NonNull
  public final RateBar rateBar;

  @NonNull
  public final RelativeLayout realHeaderBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollviewContentContainer;

  @NonNull
  public final ImageView topicIcon;

  /**
   * Only bind calls this, after checking every lookup for null. Argument order must follow this
   * list exactly: numLayout, playBtn, playFeedback and playFeedbackAudio are all RCRelativeLayout,
   * and the FrameLayout and LinearLayout parameters also repeat, so a swapped pair would compile
   * and bind the wrong views.
   */
  private LessonPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout audioPlayContainer,
      @NonNull AudioPlayControllerLayout audioPlayControllerLayout,
      @NonNull ImageButton commentIcon, @NonNull RelativeLayout contentHeaderLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout headerContainer,
      @NonNull FrameLayout headerMask, @NonNull FrameLayout headerMaskBehind,
      @NonNull View headerStep, @NonNull ImageButton lessonListBack,
      @NonNull TextView lessonListMiddleTitle, @NonNull TextView lessonTitle,
      @NonNull MaxiumNumView num1, @NonNull RCRelativeLayout numLayout,
      @NonNull RCRelativeLayout playBtn, @NonNull RelativeLayout playBtnBackground,
      @NonNull LinearLayout playBtnContainer, @NonNull ImageView playBtnIcon,
      @NonNull ProgressBar playBtnProgress, @NonNull TextView playBtnText,
      @NonNull RCRelativeLayout playFeedback, @NonNull RCRelativeLayout playFeedbackAudio,
      @NonNull RateBar rateBar, @NonNull RelativeLayout realHeaderBar,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout scrollviewContentContainer,
      @NonNull ImageView topicIcon) {
    this.rootView = rootView;
    this.audioPlayContainer = audioPlayContainer;
    this.audioPlayControllerLayout = audioPlayControllerLayout;
    this.commentIcon = commentIcon;
    this.contentHeaderLayout = contentHeaderLayout;
    this.contentLayout = contentLayout;
    this.headerContainer = headerContainer;
    this.headerMask = headerMask;
    this.headerMaskBehind = headerMaskBehind;
    this.headerStep = headerStep;
    this.lessonListBack = lessonListBack;
    this.lessonListMiddleTitle = lessonListMiddleTitle;
    this.lessonTitle = lessonTitle;
    this.num1 = num1;
    this.numLayout = numLayout;
    this.playBtn = playBtn;
    this.playBtnBackground = playBtnBackground;
    this.playBtnContainer = playBtnContainer;
    this.playBtnIcon = playBtnIcon;
    this.playBtnProgress = playBtnProgress;
    this.playBtnText = playBtnText;
    this.playFeedback = playFeedback;
    this.playFeedbackAudio = playFeedbackAudio;
    this.rateBar = rateBar;
    this.realHeaderBar = realHeaderBar;
    this.scrollView = scrollView;
    this.scrollviewContentContainer = scrollviewContentContainer;
    this.topicIcon = topicIcon;
  }

  /**
   * Satisfies ViewBinding with a CoordinatorLayout return, so callers need no cast to use
   * coordinator-specific methods on the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the root gets no layout params from a container, so the
   * caller must place getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static LessonPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach; parent is still passed so the root receives layout params
   * built from it, and attachment is done by hand below.
   */
  @NonNull
  public static LessonPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False as the last argument makes the inflater return the layout's own top view rather than
    // parent, which bind requires because it casts that view to CoordinatorLayout.
    View root = inflater.inflate(2131558596, parent, false);
    if (attachToParent) {
      // Runs before bind, so a missing child makes bind throw while the root is already a child of
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that carries these ids. Lookups stop at the first missing one, so when
   * several are absent only the earliest in this order appears in the error.
   */
  @NonNull
  public static LessonPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block, skipping the return, and falls through to the throw
    // with id naming the absent view. For example, if the first six ids resolve but header_mask
    // does not, id stays R.id.header_mask and the remaining lookups never run.
    missingId: {
      id = R.id.audio_play_container;
      // findChildViewById yields null when nothing below rootView has this id; its generic result
      // is cast on assignment, so a view found with the wrong class raises ClassCastException here
      // instead of reaching the null check.
      LinearLayout audioPlayContainer = ViewBindings.findChildViewById(rootView, R.id.audio_play_container);
      if (audioPlayContainer == null) {
        break missingId;
      }

      id = R.id.audioPlayControllerLayout;
      AudioPlayControllerLayout audioPlayControllerLayout = ViewBindings.findChildViewById(rootView, R.id.audioPlayControllerLayout);
      if (audioPlayControllerLayout == null) {
        break missingId;
      }

      id = R.id.commentIcon;
      ImageButton commentIcon = ViewBindings.findChildViewById(rootView, R.id.commentIcon);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.content_header_layout;
      RelativeLayout contentHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.content_header_layout);
      if (contentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.header_container);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_mask;
      FrameLayout headerMask = ViewBindings.findChildViewById(rootView, R.id.header_mask);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.header_mask_behind;
      FrameLayout headerMaskBehind = ViewBindings.findChildViewById(rootView, R.id.header_mask_behind);
      if (headerMaskBehind == null) {
        break missingId;
      }

      id = R.id.header_step;
      // Since the variable is a plain View, any view with this id satisfies the lookup; only its
      // absence fails.
      View headerStep = ViewBindings.findChildViewById(rootView, R.id.header_step);
      if (headerStep == null) {
        break missingId;
      }

      id = R.id.lesson_list_back;
      ImageButton lessonListBack = ViewBindings.findChildViewById(rootView, R.id.lesson_list_back);
      if (lessonListBack == null) {
        break missingId;
      }

      id = R.id.lesson_list_middle_title;
      TextView lessonListMiddleTitle = ViewBindings.findChildViewById(rootView, R.id.lesson_list_middle_title);
      if (lessonListMiddleTitle == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, R.id.lesson_title);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.num1;
      // Each lookup narrows to the declared type, so a layout that places a different widget under
      // num1 fails at this assignment.
      MaxiumNumView num1 = ViewBindings.findChildViewById(rootView, R.id.num1);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num_layout;
      RCRelativeLayout numLayout = ViewBindings.findChildViewById(rootView, R.id.num_layout);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.play_btn;
      RCRelativeLayout playBtn = ViewBindings.findChildViewById(rootView, R.id.play_btn);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_btn_background;
      RelativeLayout playBtnBackground = ViewBindings.findChildViewById(rootView, R.id.play_btn_background);
      if (playBtnBackground == null) {
        break missingId;
      }

      id = R.id.play_btn_container;
      LinearLayout playBtnContainer = ViewBindings.findChildViewById(rootView, R.id.play_btn_container);
      if (playBtnContainer == null) {
        break missingId;
      }

      id = R.id.play_btn_icon;
      ImageView playBtnIcon = ViewBindings.findChildViewById(rootView, R.id.play_btn_icon);
      if (playBtnIcon == null) {
        break missingId;
      }

      id = R.id.play_btn_progress;
      ProgressBar playBtnProgress = ViewBindings.findChildViewById(rootView, R.id.play_btn_progress);
      if (playBtnProgress == null) {
        break missingId;
      }

      id = R.id.play_btn_text;
      TextView playBtnText = ViewBindings.findChildViewById(rootView, R.id.play_btn_text);
      if (playBtnText == null) {
        break missingId;
      }

      id = R.id.play_feedback;
      RCRelativeLayout playFeedback = ViewBindings.findChildViewById(rootView, R.id.play_feedback);
      if (playFeedback == null) {
        break missingId;
      }

      id = R.id.play_feedback_audio;
      RCRelativeLayout playFeedbackAudio = ViewBindings.findChildViewById(rootView, R.id.play_feedback_audio);
      if (playFeedbackAudio == null) {
        break missingId;
      }

      id = R.id.rate_bar;
      RateBar rateBar = ViewBindings.findChildViewById(rootView, R.id.rate_bar);
      if (rateBar == null) {
        break missingId;
      }

      id = R.id.real_header_bar;
      RelativeLayout realHeaderBar = ViewBindings.findChildViewById(rootView, R.id.real_header_bar);
      if (realHeaderBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollview_content_container;
      LinearLayout scrollviewContentContainer = ViewBindings.findChildViewById(rootView, R.id.scrollview_content_container);
      if (scrollviewContentContainer == null) {
        break missingId;
      }

      id = R.id.topic_icon;
      ImageView topicIcon = ViewBindings.findChildViewById(rootView, R.id.topic_icon);
      if (topicIcon == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The CoordinatorLayout cast happens
      // last, so a tree whose children all match but whose root is some other type gets through
      // every lookup before failing with a ClassCastException.
      return new LessonPlayBinding((CoordinatorLayout) rootView, audioPlayContainer,
          audioPlayControllerLayout, commentIcon, contentHeaderLayout, contentLayout,
          headerContainer, headerMask, headerMaskBehind, headerStep, lessonListBack,
          lessonListMiddleTitle, lessonTitle, num1, numLayout, playBtn, playBtnBackground,
          playBtnContainer, playBtnIcon, playBtnProgress, playBtnText, playFeedback,
          playFeedbackAudio, rateBar, realHeaderBar, scrollView, scrollviewContentContainer,
          topicIcon);
    }
    // getResourceName converts the numeric id into its package:type/entry name, giving a readable
    // identifier for the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partially filled binding is ever returned, so every field of a
    // returned binding can be used without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
