/*
 * Declares the view fields of a data-binding lesson screen. They cover the header, topic icons,
 * review buttons, the list and scroll containers, loading and offline states, and two audio play
 * bars. The class is abstract, so its static inflate and bind factories go through
 * ViewDataBinding's inflateInternal and bind with one layout id. The object they return is a
 * concrete subclass that passes the located views to the protected constructor. Overloads without
 * a component argument fill in DataBindingUtil's default component before delegating.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.charlesson.view.CharCoreLessonFinishPage;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.HeaderCurtain;

public abstract class LessonPageBinding extends ViewDataBinding {
  @NonNull
  public final ImmerseAudioPlayBar audioPlayer;

  /**
   * basicTopic and topicIcon share the BasicTopicIcon type, so they differ only in which view the
   * subclass passes for each.
   */
  @NonNull
  public final BasicTopicIcon basicTopic;

  @NonNull
  public final CharCoreLessonFinishPage lessonFinishPage;

  @NonNull
  public final HeaderCurtain curtain;

  @NonNull
  public final LessonLoadingView loadingView;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View iconStep;

  @NonNull
  public final TextView lessonDesc;

  @NonNull
  public final RelativeLayout lessonListHeader;

  @NonNull
  public final TextView lessonSubTitle;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final TextView secondaryLessonTitle;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final OfflineLoadingView offlineView;

  /**
   * reviewBtn and trueReviewBtn are both RCRelativeLayout, and only the constructor's argument
   * order decides which view goes into which field.
   */
  @NonNull
  public final RCRelativeLayout reviewBtn;

  @NonNull
  public final ImageView reviewIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout subTitleLayout;

  @NonNull
  public final BasicTopicIcon topicIcon;

  @NonNull
  public final GradientLayout topicMask;

  @NonNull
  public final RCRelativeLayout trueReviewBtn;

  @NonNull
  public final LinearLayout trueReviewIconContainer;

  @NonNull
  public final TTAudioPlayBar ttPlayBar;

  /**
   * Arguments are assigned by position, so a subclass must pass the views in exactly this order.
   * Swapping two of the same type, such as the two BasicTopicIcon or the two RCRelativeLayout
   * arguments, still compiles but binds the wrong view. _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected LessonPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImmerseAudioPlayBar audioPlayer, BasicTopicIcon basicTopic,
      CharCoreLessonFinishPage lessonFinishPage, HeaderCurtain curtain, LessonLoadingView loadingView,
      ImmerseHeaderBar headerBar, View iconStep, TextView lessonDesc, RelativeLayout lessonListHeader,
      TextView lessonSubTitle, TextView lessonTitle, TextView secondaryLessonTitle,
      ConstraintLayout mainContainer, OfflineLoadingView offlineView, RCRelativeLayout reviewBtn,
      ImageView reviewIcon, RecyclerView recyclerView, NestedScrollView scrollView,
      LinearLayout subTitleLayout, BasicTopicIcon topicIcon, GradientLayout topicMask,
      RCRelativeLayout trueReviewBtn, LinearLayout trueReviewIconContainer,
      TTAudioPlayBar ttPlayBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayer = audioPlayer;
    this.basicTopic = basicTopic;
    this.lessonFinishPage = lessonFinishPage;
    this.curtain = curtain;
    this.loadingView = loadingView;
    this.headerBar = headerBar;
    this.iconStep = iconStep;
    this.lessonDesc = lessonDesc;
    this.lessonListHeader = lessonListHeader;
    this.lessonSubTitle = lessonSubTitle;
    this.lessonTitle = lessonTitle;
    this.secondaryLessonTitle = secondaryLessonTitle;
    this.mainContainer = mainContainer;
    this.offlineView = offlineView;
    this.reviewBtn = reviewBtn;
    this.reviewIcon = reviewIcon;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.subTitleLayout = subTitleLayout;
    this.topicIcon = topicIcon;
    this.topicMask = topicMask;
    this.trueReviewBtn = trueReviewBtn;
    this.trueReviewIconContainer = trueReviewIconContainer;
    this.ttPlayBar = ttPlayBar;
  }

  @NonNull
  public static LessonPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards with DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static LessonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding in one step, and adds the view
    // to root when attachToRoot is true. The layout id literal must match the one used in the
    // other factories.
    return ViewDataBinding.<LessonPageBinding>inflateInternal(inflater, 2131558553, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LessonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root is inflated standalone and takes no
    // parent layout params.
    return ViewDataBinding.<LessonPageBinding>inflateInternal(inflater, 2131558553, null, false, component);
  }

  public static LessonPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind returns the base type, hence the cast to this class.
    return (LessonPageBinding)bind(component, view, 2131558553);
  }
}
