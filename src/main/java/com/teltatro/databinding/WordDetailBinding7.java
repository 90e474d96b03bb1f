/*
 * Holds direct references to the thirty views of the word_detail6 layout under its RelativeLayout
 * root. bind looks up each view by id beneath the given root in a fixed order. If a view cannot be
 * found, bind stops at it and throws a NullPointerException naming that id; otherwise it hands all
 * the views to the private constructor. Both inflate overloads build the layout and pass the new
 * root to bind, so every successful path ends in one fully populated binding. The fields are final
 * and set once, so they point at the views found at bind time.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;

/**
 * Implements ViewBinding only through getRoot. There is no data binding, no dirty state and no
 * rebind.
 */
public final class WordDetailBinding7 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCollect;

  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final ImageView btnWrite;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ScrollView detailScrollView;

  @NonNull
  public final HeaderBar headerBar;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final CornerTextLabel levelTxt;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final MasteryLabel masteryLabel;

  @NonNull
  public final FrameLayout masteryLayout;

  @NonNull
  public final LinearLayout sentenceContainer;

  @NonNull
  public final LinearLayout sentenceHolder;

  @NonNull
  public final FlowerTitle sentenceTitle;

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
   * The constructor is private, so bind is the only caller. Bind reaches it only after every
   * lookup succeeded, which is why no field is ever null.
   */
  private WordDetailBinding7(@NonNull RelativeLayout rootView, @NonNull ImageButton btnCollect,
      @NonNull ImageView btnSpeak, @NonNull ImageView btnWrite, @NonNull ConstraintLayout constraint,
      @NonNull ScrollView detailScrollView, @NonNull HeaderBar headerBar,
      @NonNull View headerDivider, @NonNull CornerTextLabel levelTxt,
      @NonNull HCProgressBar loadingLayout, @NonNull MasteryLabel masteryLabel,
      @NonNull FrameLayout masteryLayout, @NonNull LinearLayout sentenceContainer,
      @NonNull LinearLayout sentenceHolder, @NonNull FlowerTitle sentenceTitle,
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
    this.constraint = constraint;
    this.detailScrollView = detailScrollView;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.levelTxt = levelTxt;
    this.loadingLayout = loadingLayout;
    this.masteryLabel = masteryLabel;
    this.masteryLayout = masteryLayout;
    this.sentenceContainer = sentenceContainer;
    this.sentenceHolder = sentenceHolder;
    this.sentenceTitle = sentenceTitle;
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
  public RelativeLayout getRoot() {
    // Returns the same root that bind was given, already cast to RelativeLayout.
    return rootView;
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById under rootView. The generic result is
   * assigned to the declared local type, so a view of another class under one of these ids fails
   * with ClassCastException at that assignment.
   */
  @NonNull
  public static WordDetailBinding7 bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is then reported in the exception.
    int id;
    // Each break jumps past the return to the code after this block, with id still holding the
    // lookup that failed. For example, if btnSpeak is absent, id is R.id.btnSpeak and the later
    // lookups never run.
    missingId: {
      id = R.id.btnCollect;
      // A lookup that finds nothing yields null rather than throwing, and that null is what each
      // check below tests.
      ImageButton btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      ImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btnWrite;
      ImageView btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.detailScrollView;
      ScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.headerBar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.levelTxt;
      CornerTextLabel levelTxt = ViewBindings.findChildViewById(rootView, id);
      if (levelTxt == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // This id and the one after it use underscores while their fields are camel case. The lookup
      // goes by the id, so a renamed layout id must be changed here.
      id = R.id.mastery_label;
      MasteryLabel masteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (masteryLabel == null) {
        break missingId;
      }

      id = R.id.mastery_layout;
      FrameLayout masteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (masteryLayout == null) {
        break missingId;
      }

      id = R.id.sentenceContainer;
      LinearLayout sentenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceContainer == null) {
        break missingId;
      }

      id = R.id.sentenceHolder;
      LinearLayout sentenceHolder = ViewBindings.findChildViewById(rootView, id);
      if (sentenceHolder == null) {
        break missingId;
      }

      id = R.id.sentenceTitle;
      FlowerTitle sentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTitle == null) {
        break missingId;
      }

      id = R.id.strokeChar;
      CharacterView strokeChar = ViewBindings.findChildViewById(rootView, id);
      if (strokeChar == null) {
        break missingId;
      }

      id = R.id.strokeClickHandler;
      ImageView strokeClickHandler = ViewBindings.findChildViewById(rootView, id);
      if (strokeClickHandler == null) {
        break missingId;
      }

      id = R.id.strokeContainer;
      RelativeLayout strokeContainer = ViewBindings.findChildViewById(rootView, id);
      if (strokeContainer == null) {
        break missingId;
      }

      id = R.id.strokeMask;
      ImageView strokeMask = ViewBindings.findChildViewById(rootView, id);
      if (strokeMask == null) {
        break missingId;
      }

      id = R.id.strokePlayBtn;
      ImageView strokePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (strokePlayBtn == null) {
        break missingId;
      }

      id = R.id.strokeTitle;
      FlowerTitle strokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (strokeTitle == null) {
        break missingId;
      }

      id = R.id.strokeTopContainer;
      LinearLayout strokeTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (strokeTopContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topicIconLayout;
      BasicTopicIcon topicIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicIconLayout == null) {
        break missingId;
      }

      id = R.id.topicInfo;
      TextView topicInfo = ViewBindings.findChildViewById(rootView, id);
      if (topicInfo == null) {
        break missingId;
      }

      id = R.id.tvPinyin;
      WgrTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tvTrans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tvTxt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.wordContainer;
      LinearLayout wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      id = R.id.wordHolder;
      LinearLayout wordHolder = ViewBindings.findChildViewById(rootView, id);
      if (wordHolder == null) {
        break missingId;
      }

      id = R.id.wordTitle;
      FlowerTitle wordTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordTitle == null) {
        break missingId;
      }

      // This cast requires the root itself to be a RelativeLayout, or it throws
      // ClassCastException. None of the lookups above checks the root's own class.
      return new WordDetailBinding7((RelativeLayout) rootView, btnCollect, btnSpeak, btnWrite,
          constraint, detailScrollView, headerBar, headerDivider, levelTxt, loadingLayout,
          masteryLabel, masteryLayout, sentenceContainer, sentenceHolder, sentenceTitle,
          strokeChar, strokeClickHandler, strokeContainer, strokeMask, strokePlayBtn, strokeTitle,
          strokeTopContainer, topContainer, topicIconLayout, topicInfo, tvPinyin, tvTrans, tvTxt,
          wordContainer, wordHolder, wordTitle);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view, not a null argument.
    // The prefix and name are joined with String.concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WordDetailBinding7 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // so the add below happens at most once. A null parent with attachToParent true makes
    // parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.word_detail6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the missing-view check applies
    // to every inflation.
    return bind(root);
  }
}
