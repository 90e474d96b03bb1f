/*
 * Holds sixteen views of one inflated layout, from the header bar and scroll container to two step
 * views and a premium tag, and offers static factories that inflate or bind it. The public inflate
 * and bind overloads fill in the default DataBindingComponent and pass through to the deprecated
 * ones. Only the deprecated overloads name the layout resource ID and call inflateInternal or the
 * base bind. Concrete subclasses map the views and call the protected constructor, whose sixteen
 * view parameters must come in the declared order.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.ReadingInfoView;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.reading.views.ReadingStepView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.TagView3;

public abstract class ReadingLessonBinding extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout authorLayout;

  @NonNull
  public final RCRelativeLayout clipLayout;

  @NonNull
  public final ImageButton finishBtn;

  @NonNull
  public final GradientLayout gradientLayout;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  @NonNull
  public final ReadingInfoView infoView;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final FrameLayout outMain;

  @NonNull
  public final TagView3 premiumLayout;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ReadingStepView step1;

  @NonNull
  public final ReadingStepView step2;

  @NonNull
  public final PowerFlowLayout tagLayout;

  /**
   * Every view is stored as given, so the NonNull promise on each field rests on the subclass
   * passing mapped views; autherLayout is stored as authorLayout.
   */
  protected ReadingLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout autherLayout, RCRelativeLayout clipLayout, ImageButton finishBtn,
      GradientLayout gradientLayout, ImmerseHeaderBar headerBar, ReadingInfoView infoView,
      ImageView lessonImg, TextView lessonTitle, RelativeLayout mainContainer, FrameLayout outMain,
      TagView3 premiumLayout, LinearLayout scrollLayout, NestedScrollView scrollView,
      ReadingStepView step1, ReadingStepView step2, PowerFlowLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorLayout = autherLayout;
    this.clipLayout = clipLayout;
    this.finishBtn = finishBtn;
    this.gradientLayout = gradientLayout;
    this.headerBar = headerBar;
    this.infoView = infoView;
    this.lessonImg = lessonImg;
    this.lessonTitle = lessonTitle;
    this.mainContainer = mainContainer;
    this.outMain = outMain;
    this.premiumLayout = premiumLayout;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.step1 = step1;
    this.step2 = step2;
    this.tagLayout = tagLayout;
  }

  @NonNull
  public static ReadingLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set, then
    // defers to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadingLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view, and with attachToRoot true the view is
    // also added to root.
    return ViewDataBinding.<ReadingLessonBinding>inflateInternal(inflater, 2131559119, root, attachToRoot, component);
  }

  @NonNull
  public static ReadingLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadingLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // view.
    return ViewDataBinding.<ReadingLessonBinding>inflateInternal(inflater, 2131559119, null, false, component);
  }

  public static ReadingLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadingLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given view and layout ID, and the cast
    // narrows it to this type.
    return (ReadingLessonBinding)bind(component, view, 2131559119);
  }
}
