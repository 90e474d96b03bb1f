/*
 * Gives typed access to the views of one inflated layout whose root must be a CoordinatorLayout.
 * Either inflate method builds the tree without letting the inflater attach it, adds it to the
 * given parent if asked, and hands the root to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one it cannot find, turning that id into a
 * NullPointerException that names its resource. Only when all lookups succeed does bind call the
 * private constructor, so an instance never holds a null view reference.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;

/**
 * Instances come only from bind, called directly or through inflate. The public view fields are
 * final and set once, so they keep pointing at the views found at bind time even if the hierarchy
 * changes later.
 */
public final class CharacterDetailBinding2 implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to CoordinatorLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnCollect;

  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final ImageView btnWrite;

  @NonNull
  public final LinearLayout charHeaderLayout;

  @NonNull
  public final TextView characterDesc;

  @NonNull
  public final TextView characterDescFake;

  @NonNull
  public final ImageView characterImg;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final NestedScrollView detailScrollView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LinearLayout headerBarLayout;

  @NonNull
  public final CornerTextLabel levelTxt;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final MasteryLabel masteryLabel;

  @NonNull
  public final LinearLayout sentenceContainer;

  @NonNull
  public final LinearLayout sentenceHolder;

  @NonNull
  public final FlowerTitle sentenceTitle;

  @NonNull
  public final View step;

  @NonNull
  public final CharacterView strokeChar;

  @NonNull
  public final ImageView strokeClickHandler;

  @NonNull
  public final RelativeLayout strokeContainer;

  @NonNull
  public final ImageView strokeMask;

  @NonNull
  public final ImageView strokePlayBtn;

  @NonNull
  public final FlowerTitle strokeTitle;

  @NonNull
  public final LinearLayout strokeTopContainer;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final BasicTopicIcon topicIconLayout;

  @NonNull
  public final TextView topicInfo;

  @NonNull
  public final WgrTextView tvPinyin;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final LinearLayout wordContainer;

  @NonNull
  public final LinearLayout wordHolder;

  @NonNull
  public final FlowerTitle wordTitle;

  /**
   * Private and unchecked: it only stores what bind found, and relies on bind having rejected
   * every null before the call.
   */
  private CharacterDetailBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnCollect, @NonNull ImageView btnSpeak, @NonNull ImageView btnWrite,
      @NonNull LinearLayout charHeaderLayout, @NonNull TextView characterDesc,
      @NonNull TextView characterDescFake, @NonNull ImageView characterImg,
      @NonNull ConstraintLayout constraint, @NonNull NestedScrollView detailScrollView,
      @NonNull HeaderBar headerBar, @NonNull LinearLayout headerBarLayout,
      @NonNull CornerTextLabel levelTxt, @NonNull HCProgressBar loadingLayout,
      @NonNull MasteryLabel masteryLabel, @NonNull LinearLayout sentenceContainer,
      @NonNull LinearLayout sentenceHolder, @NonNull FlowerTitle sentenceTitle, @NonNull View step,
      @NonNull CharacterView strokeChar, @NonNull ImageView strokeClickHandler,
      @NonNull RelativeLayout strokeContainer, @NonNull ImageView strokeMask,
      @NonNull ImageView strokePlayBtn, @NonNull FlowerTitle strokeTitle,
      @NonNull LinearLayout strokeTopContainer, @NonNull LinearLayout topContainer,
      @NonNull BasicTopicIcon topicIconLayout, @NonNull TextView topicInfo,
      @NonNull WgrTextView tvPinyin, @NonNull TextView tvTrans, @NonNull TextView tvTxt,
      @NonNull LinearLayout wordContainer, @NonNull LinearLayout wordHolder,
      @NonNull FlowerTitle wordTitle) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnSpeak = btnSpeak;
    this.btnWrite = btnWrite;
    this.charHeaderLayout = charHeaderLayout;
    this.characterDesc = characterDesc;
    this.characterDescFake = characterDescFake;
    this.characterImg = characterImg;
    this.constraint = constraint;
    this.detailScrollView = detailScrollView;
    this.headerBar = headerBar;
    this.headerBarLayout = headerBarLayout;
    this.levelTxt = levelTxt;
    this.loadingLayout = loadingLayout;
    this.masteryLabel = masteryLabel;
    this.sentenceContainer = sentenceContainer;
    this.sentenceHolder = sentenceHolder;
    this.sentenceTitle = sentenceTitle;
    this.step = step;
    this.strokeChar = strokeChar;
    this.strokeClickHandler = strokeClickHandler;
    this.strokeContainer = strokeContainer;
    this.strokeMask = strokeMask;
    this.strokePlayBtn = strokePlayBtn;
    this.strokeTitle = strokeTitle;
    this.strokeTopContainer = strokeTopContainer;
    this.topContainer = topContainer;
    this.topicIconLayout = topicIconLayout;
    this.topicInfo = topicInfo;
    this.tvPinyin = tvPinyin;
    this.tvTrans = tvTrans;
    this.tvTxt = tvTxt;
    this.wordContainer = wordContainer;
    this.wordHolder = wordHolder;
    this.wordTitle = wordTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view given to bind; every public view field was found beneath it.
    return rootView;
  }

  @NonNull
  public static CharacterDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not generated, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharacterDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the new root rather than the
    // parent. The parent is still passed so the root gets layout parameters that fit that parent.
    View root = inflater.inflate(2131558570, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CharacterDetailBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still holds the
    // id whose lookup failed. When several views are missing, only the earliest in this order is
    // reported: if btnSpeak and wordTitle are both absent, the message names btnSpeak's id.
    missingId: {
      // These literal ids must match the view ids in the layout being bound. If they drift apart,
      // the first mismatched lookup returns null and bind throws there.
      id = 2131362217;
      // findChildViewById returns null when no view under rootView carries this id. The result is
      // assigned to the declared type with no check of its own here, so a view with the right id
      // but an incompatible class fails with ClassCastException instead of the missing-view
      // message.
      ImageButton btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = 2131362243;
      ImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = 2131362248;
      ImageView btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = 2131362381;
      LinearLayout charHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (charHeaderLayout == null) {
        break missingId;
      }

      id = 2131362410;
      TextView characterDesc = ViewBindings.findChildViewById(rootView, id);
      if (characterDesc == null) {
        break missingId;
      }

      id = 2131362411;
      TextView characterDescFake = ViewBindings.findChildViewById(rootView, id);
      if (characterDescFake == null) {
        break missingId;
      }

      id = 2131362414;
      ImageView characterImg = ViewBindings.findChildViewById(rootView, id);
      if (characterImg == null) {
        break missingId;
      }

      id = 2131362556;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = 2131362745;
      NestedScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = 2131363294;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131363296;
      LinearLayout headerBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerBarLayout == null) {
        break missingId;
      }

      id = 2131363886;
      CornerTextLabel levelTxt = ViewBindings.findChildViewById(rootView, id);
      if (levelTxt == null) {
        break missingId;
      }

      id = 2131363947;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131364025;
      MasteryLabel masteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (masteryLabel == null) {
        break missingId;
      }

      id = 2131364986;
      LinearLayout sentenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceContainer == null) {
        break missingId;
      }

      id = 2131364989;
      LinearLayout sentenceHolder = ViewBindings.findChildViewById(rootView, id);
      if (sentenceHolder == null) {
        break missingId;
      }

      id = 2131364999;
      FlowerTitle sentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTitle == null) {
        break missingId;
      }

      // Typed as View, so this lookup fails only when the id is absent, never because of the
      // view's class.
      id = 2131365208;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = 2131365240;
      CharacterView strokeChar = ViewBindings.findChildViewById(rootView, id);
      if (strokeChar == null) {
        break missingId;
      }

      id = 2131365241;
      ImageView strokeClickHandler = ViewBindings.findChildViewById(rootView, id);
      if (strokeClickHandler == null) {
        break missingId;
      }

      id = 2131365242;
      RelativeLayout strokeContainer = ViewBindings.findChildViewById(rootView, id);
      if (strokeContainer == null) {
        break missingId;
      }

      id = 2131365244;
      ImageView strokeMask = ViewBindings.findChildViewById(rootView, id);
      if (strokeMask == null) {
        break missingId;
      }

      id = 2131365246;
      ImageView strokePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (strokePlayBtn == null) {
        break missingId;
      }

      id = 2131365249;
      FlowerTitle strokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (strokeTitle == null) {
        break missingId;
      }

      id = 2131365250;
      LinearLayout strokeTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (strokeTopContainer == null) {
        break missingId;
      }

      id = 2131365524;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = 2131365543;
      BasicTopicIcon topicIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicIconLayout == null) {
        break missingId;
      }

      id = 2131365546;
      TextView topicInfo = ViewBindings.findChildViewById(rootView, id);
      if (topicInfo == null) {
        break missingId;
      }

      id = 2131365667;
      WgrTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = 2131365689;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = 2131365694;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      id = 2131365903;
      LinearLayout wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      id = 2131365910;
      LinearLayout wordHolder = ViewBindings.findChildViewById(rootView, id);
      if (wordHolder == null) {
        break missingId;
      }

      id = 2131365922;
      FlowerTitle wordTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has found its view. The cast requires the root passed to
      // bind to be a CoordinatorLayout; any other root type throws ClassCastException here rather
      // than the missing-view exception.
      return new CharacterDetailBinding2((CoordinatorLayout) rootView, btnCollect, btnSpeak,
          btnWrite, charHeaderLayout, characterDesc, characterDescFake, characterImg, constraint,
          detailScrollView, headerBar, headerBarLayout, levelTxt, loadingLayout, masteryLabel,
          sentenceContainer, sentenceHolder, sentenceTitle, step, strokeChar, strokeClickHandler,
          strokeContainer, strokeMask, strokePlayBtn, strokeTitle, strokeTopContainer, topContainer,
          topicIconLayout, topicInfo, tvPinyin, tvTrans, tvTxt, wordContainer, wordHolder,
          wordTitle);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns the
    // number into its package:type/entry form, and throws Resources.NotFoundException if the
    // root's resources have no entry for it.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so callers that catch a different exception
    // type will not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
