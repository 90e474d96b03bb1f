/*
 * Declares the view fields of a reading layout, including audio controls, chapter navigation, the
 * scrolling content area, translation and tip panels, and a rating view, plus the static methods
 * that create or attach an instance. Every inflate overload and every bind call reaches the data
 * binding library with the same literal layout id, and the library supplies the concrete instance.
 * For that reason the class is used only through those methods. Overloads without a component
 * argument pass DataBindingUtil's default component, and the ones that take a component are marked
 * deprecated.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.StoryRatingView;
import com.teltatro.reading.views.IntroView;
import com.teltatro.reading.views.MarkAsReadButton;
import com.teltatro.reading.views.ReadingChapterDrawerView;
import com.teltatro.reading.views.ReadingContentScrollView;
import com.teltatro.reading.views.ReadingDownloadIcon;
import com.teltatro.reading.views.ReadingModeChangeButton;
import com.teltatro.reading.views.ReadingSpeakersView;
import com.teltatro.reading.views.ReadingTranButton;
import com.teltatro.reading.views.ReadingView;
import com.teltatro.views.widgets.AudioPlayControllerLayout;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.FlowerTitle;

/**
 * Each field is final and set once in the constructor from the matching parameter, so the
 * references stay fixed for the binding's lifetime.
 */
public abstract class ReadingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayControllerLayout audioPanel;

  @NonNull
  public final ReadingSpeakersView audioSpeaker;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final LinearLayout btnAi;

  @NonNull
  public final LinearLayout btnReport;

  @NonNull
  public final ReadingModeChangeButton changeModeBtn;

  @NonNull
  public final FrameLayout chapterActionContainer;

  @NonNull
  public final ImageButton chapterListButton;

  /**
   * Despite its name, this field holds the ReadingContentScrollView; the LinearLayout fields
   * scrollContent and flowLayout are separate views.
   */
  @NonNull
  public final ReadingContentScrollView contentLayout;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final LinearLayout flowLayout;

  /**
   * headerStep and step are typed only as View, so no subclass-specific calls are available on
   * them without a cast.
   */
  @NonNull
  public final View headerStep;

  @NonNull
  public final IntroView introView;

  @NonNull
  public final MarkAsReadButton markButton;

  @NonNull
  public final LinearLayout opener;

  @NonNull
  public final ReadingDownloadIcon playAudio;

  @NonNull
  public final HCProgressBar progressMask;

  @NonNull
  public final ReadingView radingView;

  @NonNull
  public final ConstraintLayout readingAllContent;

  @NonNull
  public final ReadingChapterDrawerView readingChapterDrawer;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final ReadingTranButton showTransButton;

  @NonNull
  public final View step;

  @NonNull
  public final StoryRatingView storyRatingView;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final FlowerTitle tipTitle;

  @NonNull
  public final TextView translateText;

  @NonNull
  public final LinearLayout translateView;

  @NonNull
  public final ImageView upArrow;

  /**
   * The views arrive in alphabetical order of their field names, after the base-class arguments,
   * and a subclass must pass them in exactly this order. back is the only parameter whose name
   * differs from its field, backButton.
   */
  protected ReadingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioPlayControllerLayout audioPanel, ReadingSpeakersView audioSpeaker, ImageButton back,
      ImageView bottomArrow, LinearLayout btnAi, LinearLayout btnReport,
      ReadingModeChangeButton changeModeBtn, FrameLayout chapterActionContainer,
      ImageButton chapterListButton, ReadingContentScrollView contentLayout, FrameLayout cover,
      LinearLayout flowLayout, View headerStep, IntroView introView, MarkAsReadButton markButton,
      LinearLayout opener, ReadingDownloadIcon playAudio, HCProgressBar progressMask,
      ReadingView radingView, ConstraintLayout readingAllContent,
      ReadingChapterDrawerView readingChapterDrawer, LinearLayout scrollContent,
      ImageButton settings, ReadingTranButton showTransButton, View step,
      StoryRatingView storyRatingView, TextView tipContent, LinearLayout tipLayout,
      FlowerTitle tipTitle, TextView translateText, LinearLayout translateView, ImageView upArrow) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPanel = audioPanel;
    this.audioSpeaker = audioSpeaker;
    this.backButton = back;
    this.bottomArrow = bottomArrow;
    this.btnAi = btnAi;
    this.btnReport = btnReport;
    this.changeModeBtn = changeModeBtn;
    this.chapterActionContainer = chapterActionContainer;
    this.chapterListButton = chapterListButton;
    this.contentLayout = contentLayout;
    this.cover = cover;
    this.flowLayout = flowLayout;
    this.headerStep = headerStep;
    this.introView = introView;
    this.markButton = markButton;
    this.opener = opener;
    this.playAudio = playAudio;
    this.progressMask = progressMask;
    this.radingView = radingView;
    this.readingAllContent = readingAllContent;
    this.readingChapterDrawer = readingChapterDrawer;
    this.scrollContent = scrollContent;
    this.settings = settings;
    this.showTransButton = showTransButton;
    this.step = step;
    this.storyRatingView = storyRatingView;
    this.tipContent = tipContent;
    this.tipLayout = tipLayout;
    this.tipTitle = tipTitle;
    this.translateText = translateText;
    this.translateView = translateView;
    this.upArrow = upArrow;
  }

  @NonNull
  public static ReadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component, matching the
    // deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the view
    // is also added to root.
    return ViewDataBinding.<ReadingFragmentBinding>inflateInternal(inflater, 2131558564, root, attachToRoot, component);
  }

  @NonNull
  public static ReadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached and the root element's layout params are not
    // applied.
    return ViewDataBinding.<ReadingFragmentBinding>inflateInternal(inflater, 2131558564, null, false, component);
  }

  public static ReadingFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a ReadingFragmentBinding for this layout id; the
    // view passed in is treated as that layout's root.
    return (ReadingFragmentBinding)bind(component, view, 2131558564);
  }
}
