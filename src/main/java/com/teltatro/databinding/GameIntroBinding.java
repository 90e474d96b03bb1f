/*
 * Holds direct references to the twenty-three named child views of one layout whose root is a
 * ConstraintLayout. inflate creates the view tree and always hands it to bind. bind looks up every
 * child by id, then either builds the binding through the private constructor or throws if any
 * child is absent. An instance keeps no state beyond these view references and has no update step,
 * so callers just read the public fields and getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameIntroBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which gives callers the ConstraintLayout type
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bgBlackMask;

  @NonNull
  public final View bgMask;

  @NonNull
  public final FrameLayout entranceBg;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final TextView gameType;

  @NonNull
  public final Guideline headerLine;

  @NonNull
  public final Guideline headerLineTop;

  @NonNull
  public final AppCompatTextView highScore;

  @NonNull
  public final AppCompatTextView highScoreTitle;

  @NonNull
  public final ImageView imgBgDown;

  @NonNull
  public final ImageView imgBgUp;

  @NonNull
  public final ImageButton intro;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivGameType;

  @NonNull
  public final AppCompatTextView level;

  @NonNull
  public final AppCompatTextView levelMax;

  @NonNull
  public final AppCompatTextView levelTitle;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final FrameLayout lvOut;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final Guideline verticalLine;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check before it is stored.
   */
  private GameIntroBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBlackMask,
      @NonNull View bgMask, @NonNull FrameLayout entranceBg, @NonNull TextView gameDes,
      @NonNull TextView gameTitle, @NonNull TextView gameType, @NonNull Guideline headerLine,
      @NonNull Guideline headerLineTop, @NonNull AppCompatTextView highScore,
      @NonNull AppCompatTextView highScoreTitle, @NonNull ImageView imgBgDown,
      @NonNull ImageView imgBgUp, @NonNull ImageButton intro, @NonNull ImageButton ivClose,
      @NonNull ImageView ivGameType, @NonNull AppCompatTextView level,
      @NonNull AppCompatTextView levelMax, @NonNull AppCompatTextView levelTitle,
      @NonNull LinearLayout llPlay, @NonNull FrameLayout lvOut, @NonNull TextView tvPlay,
      @NonNull LinearLayout typeLayout, @NonNull Guideline verticalLine) {
    this.rootLayout = rootView;
    this.bgBlackMask = bgBlackMask;
    this.bgMask = bgMask;
    this.entranceBg = entranceBg;
    this.gameDes = gameDes;
    this.gameTitle = gameTitle;
    this.gameType = gameType;
    this.headerLine = headerLine;
    this.headerLineTop = headerLineTop;
    this.highScore = highScore;
    this.highScoreTitle = highScoreTitle;
    this.imgBgDown = imgBgDown;
    this.imgBgUp = imgBgUp;
    this.intro = intro;
    this.ivClose = ivClose;
    this.ivGameType = ivGameType;
    this.level = level;
    this.levelMax = levelMax;
    this.levelTitle = levelTitle;
    this.llPlay = llPlay;
    this.lvOut = lvOut;
    this.tvPlay = tvPlay;
    this.typeLayout = typeLayout;
    this.verticalLine = verticalLine;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * constraint-layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GameIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true LayoutInflater
    // would return the parent rather than the layout's own root, and bind needs that root. Passing
    // the parent still lets the inflater build matching layout params.
    View root = inflater.inflate(2131558481, parent, false);
    if (attachToParent) {
      // Adding the view here gives the same result as attaching during inflation, while root still
      // points at the inflated layout.
      parent.addView(root);
    }
    // bind runs in both branches, so a layout that lacks any expected id fails right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static GameIntroBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // The labeled block sends every failed lookup to one shared error path. The success path
    // returns from inside the block, so control only falls out of it through a break.
    missingId: {
      id = 2131362131;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches, which the null checks depend on.
      View bgBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (bgBlackMask == null) {
        break missingId;
      }

      id = 2131362153;
      View bgMask = ViewBindings.findChildViewById(rootView, id);
      if (bgMask == null) {
        break missingId;
      }

      id = 2131362877;
      // The result is typed by the variable it is assigned to. A view of the wrong class under
      // this id therefore fails with a ClassCastException, not with the missing-view error.
      FrameLayout entranceBg = ViewBindings.findChildViewById(rootView, id);
      if (entranceBg == null) {
        break missingId;
      }

      id = 2131363127;
      TextView gameDes = ViewBindings.findChildViewById(rootView, id);
      if (gameDes == null) {
        break missingId;
      }

      id = 2131363141;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = 2131363143;
      TextView gameType = ViewBindings.findChildViewById(rootView, id);
      if (gameType == null) {
        break missingId;
      }

      id = 2131363313;
      // Guidelines are checked like any other child, so a layout edit that drops one also makes
      // bind throw.
      Guideline headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = 2131363314;
      Guideline headerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (headerLineTop == null) {
        break missingId;
      }

      id = 2131363342;
      AppCompatTextView highScore = ViewBindings.findChildViewById(rootView, id);
      if (highScore == null) {
        break missingId;
      }

      id = 2131363346;
      AppCompatTextView highScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (highScoreTitle == null) {
        break missingId;
      }

      id = 2131363452;
      ImageView imgBgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgBgDown == null) {
        break missingId;
      }

      id = 2131363453;
      ImageView imgBgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgBgUp == null) {
        break missingId;
      }

      id = 2131363524;
      ImageButton intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = 2131363588;
      // Lookups run in a fixed order, so when several views are missing the exception names only
      // the first one. For example, if both ivClose and tvPlay are absent, it reports ivClose's
      // id.
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363603;
      ImageView ivGameType = ViewBindings.findChildViewById(rootView, id);
      if (ivGameType == null) {
        break missingId;
      }

      id = 2131363857;
      AppCompatTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = 2131363880;
      AppCompatTextView levelMax = ViewBindings.findChildViewById(rootView, id);
      if (levelMax == null) {
        break missingId;
      }

      id = 2131363885;
      AppCompatTextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = 2131363933;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = 2131363991;
      FrameLayout lvOut = ViewBindings.findChildViewById(rootView, id);
      if (lvOut == null) {
        break missingId;
      }

      id = 2131365669;
      // A later lookup like this one runs only after every earlier lookup has succeeded.
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = 2131365707;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = 2131365763;
      Guideline verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Any other root type throws a
      // ClassCastException here, after all the children were found.
      return new GameIntroBinding((ConstraintLayout) rootView, bgBlackMask, bgMask, entranceBg,
          gameDes, gameTitle, gameType, headerLine, headerLineTop, highScore, highScoreTitle,
          imgBgDown, imgBgUp, intro, ivClose, ivGameType, level, levelMax, levelTitle, llPlay,
          lvOut, tvPlay, typeLayout, verticalLine);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches the caller of bind or inflate and no partly
    // built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
