/*
 * Holds typed, final handles to the views of R.layout.activity_ai_review_choose. A concrete
 * data-binding subclass fills every field through the protected constructor, and callers get an
 * instance from the static inflate and bind methods. Each inflate or bind overload that takes no
 * component passes DataBindingUtil.getDefaultComponent() on to a deprecated overload. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. No
 * field is reassigned after construction, so one binding stays tied to one view tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.NewAppBanner;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.TagView3;

/**
 * Abstract binding for R.layout.activity_ai_review_choose. A concrete data-binding subclass passes every view
 * through the protected constructor, so each field is non-null once the object exists.
 */
public abstract class AiReviewHomeBinding extends ViewDataBinding {
  /**
   * The fields are in alphabetical order, and the constructor takes matching parameters in the
   * same order by position. Inserting a view therefore means changing the field list, the
   * parameter list, the assignment block and every caller's argument list together.
   */
  @NonNull
  public final NestedScrollView aiReviewDailyLayout;

  @NonNull
  public final NestedScrollView aiReviewEndlessLayout;

  /**
   * Typed as plain View, like step, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final NewAppBanner banner1;

  @NonNull
  public final NewAppBanner banner2;

  @NonNull
  public final CardView charCard;

  @NonNull
  public final TextView charCount;

  @NonNull
  public final LinearLayout charLayout;

  @NonNull
  public final View endlessAnchor;

  @NonNull
  public final RCRelativeLayout endlessGoBtn;

  @NonNull
  public final ConstraintLayout endlessMainContainer;

  @NonNull
  public final CardView endlessSaleBanner;

  @NonNull
  public final TextView endlessSaleTitle;

  @NonNull
  public final TextView endlessSubtitle;

  @NonNull
  public final TextView endlessTitle;

  @NonNull
  public final RCRelativeLayout goBtn;

  @NonNull
  public final CardView grammarCard;

  @NonNull
  public final TextView grammarCount;

  @NonNull
  public final ImageButton hasCharCheckbox;

  @NonNull
  public final LinearLayout hasCharReviewBtn;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final LottieAnimationView headerAnimation;

  @NonNull
  public final LottieAnimationView headerAnimationDaily;

  @NonNull
  public final ImageView icCharList;

  @NonNull
  public final CardView iconChar;

  @NonNull
  public final CardView iconGrammar;

  @NonNull
  public final CardView iconWord;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView moreReviewOption;

  @NonNull
  public final TextView moreReviewOption1;

  @NonNull
  public final FrameLayout ncContainer;

  @NonNull
  public final TextView newCharCourse;

  @NonNull
  public final LessonLoadingView progress;

  @NonNull
  public final CardView saleBanner;

  @NonNull
  public final TextView saleTitle;

  @NonNull
  public final TagView3 settingsBtn;

  @NonNull
  public final HCButton startBtn;

  @NonNull
  public final View step;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tryLayout;

  @NonNull
  public final CardView wordCard;

  @NonNull
  public final TextView wordCount;

  /**
   * Takes the binding component, the root view and the count of observed local fields, followed by
   * one view per field in declared order. Because it is protected, only subclasses and the package
   * can call it.
   */
  protected AiReviewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView aiReviewDailyLayout, NestedScrollView aiReviewEndlessLayout, View anchor,
      NewAppBanner banner1, NewAppBanner banner2, CardView charCard, TextView charCount,
      LinearLayout charLayout, View endlessAnchor, RCRelativeLayout endlessGoBtn,
      ConstraintLayout endlessMainContainer, CardView endlessSaleBanner, TextView endlessSaleTitle,
      TextView endlessSubtitle, TextView endlessTitle, RCRelativeLayout goBtn,
      CardView gramamrCard, TextView grammarCount, ImageButton hasCharCheckbox,
      LinearLayout hasCharReviewBtn, HeaderBar header, LottieAnimationView headerAnimation,
      LottieAnimationView headerAnimationDaily, ImageView icCharList, CardView iconChar,
      CardView iconGrammar, CardView iconWord, ConstraintLayout mainContainer,
      TextView moreReviewOption, TextView moreReviewOption1, FrameLayout ncContainer,
      TextView newCharCourse, LessonLoadingView progress, CardView saleBanner,
      TextView saleTitle, TagView3 settingsBtn, HCButton startBtn, View step, TextView subtitle,
      TextView title, LinearLayout tryLayout, CardView wordCard, TextView wordCount) {
    // ViewDataBinding stores the component and the root view, and _localFieldCount tells it how
    // many observable fields the subclass tracks. The superclass is set up before any view field
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiReviewDailyLayout = aiReviewDailyLayout;
    this.aiReviewEndlessLayout = aiReviewEndlessLayout;
    this.anchor = anchor;
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.charCard = charCard;
    this.charCount = charCount;
    this.charLayout = charLayout;
    this.endlessAnchor = endlessAnchor;
    this.endlessGoBtn = endlessGoBtn;
    this.endlessMainContainer = endlessMainContainer;
    this.endlessSaleBanner = endlessSaleBanner;
    this.endlessSaleTitle = endlessSaleTitle;
    this.endlessSubtitle = endlessSubtitle;
    this.endlessTitle = endlessTitle;
    this.goBtn = goBtn;
    // The parameter gramamrCard is the one assigned to grammarCard, so keep this pairing if the
    // parameter list is reordered.
    this.grammarCard = gramamrCard;
    this.grammarCount = grammarCount;
    this.hasCharCheckbox = hasCharCheckbox;
    this.hasCharReviewBtn = hasCharReviewBtn;
    this.header = header;
    this.headerAnimation = headerAnimation;
    this.headerAnimationDaily = headerAnimationDaily;
    this.icCharList = icCharList;
    this.iconChar = iconChar;
    this.iconGrammar = iconGrammar;
    this.iconWord = iconWord;
    this.mainContainer = mainContainer;
    this.moreReviewOption = moreReviewOption;
    this.moreReviewOption1 = moreReviewOption1;
    this.ncContainer = ncContainer;
    this.newCharCourse = newCharCourse;
    this.progress = progress;
    this.saleBanner = saleBanner;
    this.saleTitle = saleTitle;
    this.settingsBtn = settingsBtn;
    this.startBtn = startBtn;
    this.step = step;
    this.subtitle = subtitle;
    this.title = title;
    this.tryLayout = tryLayout;
    this.wordCard = wordCard;
    this.wordCount = wordCount;
  }

  /**
   * Inflates with no parent by way of the two-argument overload, so the root gets no layout params
   * from a container and is attached nowhere.
   */
  @NonNull
  public static AiReviewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root argument supplies layout params, and it becomes the parent only when attachToRoot is
   * true. The default component is filled in before delegating.
   */
  @NonNull
  public static AiReviewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AiReviewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding registered for the given layout id, so this id must stay
    // R.layout.activity_ai_review_choose for the result to be this type.
    return ViewDataBinding.<AiReviewHomeBinding>inflateInternal(inflater, R.layout.activity_ai_review_choose, root, attachToRoot, component);
  }

  /**
   * This is where the one-argument inflate ends up, with the parent fixed to null and attachment
   * fixed to false.
   */
  @Deprecated
  @NonNull
  public static AiReviewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AiReviewHomeBinding>inflateInternal(inflater, R.layout.activity_ai_review_choose, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of building a new one, passing the default
   * component to the two-argument bind.
   */
  public static AiReviewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiReviewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.activity_ai_review_choose. The view must come from that layout for the
    // cast to hold.
    return (AiReviewHomeBinding)bind(component, view, R.layout.activity_ai_review_choose);
  }
}
