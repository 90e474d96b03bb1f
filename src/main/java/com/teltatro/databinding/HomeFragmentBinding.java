/*
 * Holds typed references to the home_fragment layout's views, which range from images and text
 * views to a RecyclerView and several custom widgets, once each has been checked to exist. inflate
 * creates the view tree and passes its root to bind. bind looks up every child view by id in a
 * fixed order and either builds the binding or throws an exception naming the first id it could
 * not find. The root ConstraintLayout is returned by getRoot and is also exposed as
 * homeMainLayout, so both refer to the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.mission.dailyquest.view.DailyQuestProgressView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.OnSaleBoard;
import com.zalsalix.ui.EntranceBar;
import com.zalsalix.ui.common.CountDownGiftBox;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * The same object as homeMainLayout, because bind passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aiReviewLayout;

  @NonNull
  public final View audioPlayBarStep;

  @NonNull
  public final ImageView box;

  @NonNull
  public final LinearLayout courseTipLayer;

  @NonNull
  public final TextView courseTipTxt;

  @NonNull
  public final View coverGradient;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final DailyQuestProgressView dailyQuestProgressView;

  @NonNull
  public final EntranceBar entranceBar;

  @NonNull
  public final CountDownGiftBox giftBox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View guidelineForHint;

  @NonNull
  public final ImageView headerImg;

  /**
   * Not found by a lookup: bind assigns the root view here, so this is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout homeMainLayout;

  @NonNull
  public final OnSaleBoard onsaleBoard;

  @NonNull
  public final FrameLayout priceoffBtn;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final ImageView reviewIcon;

  @NonNull
  public final TextView reviewProgressTxt;

  /**
   * Filled from the constructor parameter rv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tag;

  /**
   * Stores each view in its field by position. Several parameters share a type (View, ImageView,
   * FrameLayout, TextView), so an argument in the wrong place in bind would still compile but
   * would put a view in the wrong field.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aiReviewLayout, @NonNull View audioPlayBarStep, @NonNull ImageView box,
      @NonNull LinearLayout courseTipLayer, @NonNull TextView courseTipTxt,
      @NonNull View coverGradient, @NonNull ImageView coverImg,
      @NonNull DailyQuestProgressView dailyQuestProgressView, @NonNull EntranceBar entranceBar,
      @NonNull CountDownGiftBox giftBox, @NonNull Guideline guideline,
      @NonNull View guidelineForHint, @NonNull ImageView headerImg,
      @NonNull ConstraintLayout homeMainLayout, @NonNull OnSaleBoard onsaleBoard,
      @NonNull FrameLayout priceoffBtn, @NonNull HCProgressBar progressBar,
      @NonNull ImageView reviewIcon, @NonNull TextView reviewProgressTxt,
      @NonNull RecyclerView rv, @NonNull ImageView tag) {
    this.rootView = rootView;
    this.aiReviewLayout = aiReviewLayout;
    this.audioPlayBarStep = audioPlayBarStep;
    this.box = box;
    this.courseTipLayer = courseTipLayer;
    this.courseTipTxt = courseTipTxt;
    this.coverGradient = coverGradient;
    this.coverImg = coverImg;
    this.dailyQuestProgressView = dailyQuestProgressView;
    this.entranceBar = entranceBar;
    this.giftBox = giftBox;
    this.guideline = guideline;
    this.guidelineForHint = guidelineForHint;
    this.headerImg = headerImg;
    this.homeMainLayout = homeMainLayout;
    this.onsaleBoard = onsaleBoard;
    this.priceoffBtn = priceoffBtn;
    this.progressBar = progressBar;
    this.reviewIcon = reviewIcon;
    this.reviewProgressTxt = reviewProgressTxt;
    this.recyclerView = rv;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. The layout is inflated with attach false
   * and then added by hand, because an attaching inflate returns parent, and bind needs the
   * layout's own root.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other type makes the root casts throw
   * ClassCastException. Each required view must be found under rootView, or the method throws.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a break leaves id set to the missing view. For
    // example, if box is absent, the block exits with id equal to R.id.box and no later lookup
    // runs.
    missingId: {
      id = R.id.aiReviewLayout;
      FrameLayout aiReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiReviewLayout == null) {
        break missingId;
      }

      id = R.id.audioPlayBarStep;
      View audioPlayBarStep = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBarStep == null) {
        break missingId;
      }

      id = R.id.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.course_tip_layer;
      LinearLayout courseTipLayer = ViewBindings.findChildViewById(rootView, id);
      if (courseTipLayer == null) {
        break missingId;
      }

      id = R.id.course_tip_txt;
      TextView courseTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (courseTipTxt == null) {
        break missingId;
      }

      id = R.id.coverGradient;
      View coverGradient = ViewBindings.findChildViewById(rootView, id);
      if (coverGradient == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.dailyQuestProgressView;
      DailyQuestProgressView dailyQuestProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dailyQuestProgressView == null) {
        break missingId;
      }

      id = R.id.entranceBar;
      EntranceBar entranceBar = ViewBindings.findChildViewById(rootView, id);
      if (entranceBar == null) {
        break missingId;
      }

      id = R.id.giftBox;
      CountDownGiftBox giftBox = ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_for_hint;
      View guidelineForHint = ViewBindings.findChildViewById(rootView, id);
      if (guidelineForHint == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      // The root needs no lookup, so it cannot send control to the missing-id path.
      ConstraintLayout homeMainLayout = (ConstraintLayout) rootView;

      id = R.id.onsaleBoard;
      OnSaleBoard onsaleBoard = ViewBindings.findChildViewById(rootView, id);
      if (onsaleBoard == null) {
        break missingId;
      }

      id = R.id.priceoffBtn;
      FrameLayout priceoffBtn = ViewBindings.findChildViewById(rootView, id);
      if (priceoffBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.review_icon;
      ImageView reviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewIcon == null) {
        break missingId;
      }

      id = R.id.review_progress_txt;
      TextView reviewProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressTxt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. The first argument and
      // homeMainLayout are the same root view.
      return new HomeFragmentBinding((ConstraintLayout) rootView, aiReviewLayout, audioPlayBarStep,
          box, courseTipLayer, courseTipTxt, coverGradient, coverImg, dailyQuestProgressView,
          entranceBar, giftBox, guideline, guidelineForHint, headerImg, homeMainLayout, onsaleBoard,
          priceoffBtn, progressBar, reviewIcon, reviewProgressTxt, recyclerView, tag);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
