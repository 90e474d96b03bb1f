/*
 * Holds typed references to every id-bearing child of a game screen layout whose root is a
 * PercentRelativeLayout. inflate loads the layout resource and passes the root to bind. bind looks
 * up each child by id in a fixed order and builds the object only when all of them are found. The
 * private constructor just stores each view, and getRoot returns the root that bind received. A
 * failed lookup throws instead of returning a partial binding, and the error names the first id in
 * lookup order that was not found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.CustomByHeightLayout;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.TranslationOptionLayout;
import com.teltatro.game.view.WaveformView;

/**
 * Fields are public and final, so callers read views directly, and none of them is null after a
 * successful bind.
 */
public final class GameLayoutBinding3 implements ViewBinding {
  /**
   * The layout root as given to bind, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivFaceLeft;

  @NonNull
  public final ImageView ivFaceLighting;

  @NonNull
  public final ImageView ivFaceRight;

  @NonNull
  public final ImageView ivGamePassed;

  /**
   * bind assigns this lookup to a Button variable, so the view with this id must be a Button or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final Button ivNext;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayAudioInAnswerview;

  /**
   * The eight progress ball fields are separate views with their own ids, and bind requires all
   * eight.
   */
  @NonNull
  public final ImageView ivProgressBall1;

  @NonNull
  public final ImageView ivProgressBall2;

  @NonNull
  public final ImageView ivProgressBall3;

  @NonNull
  public final ImageView ivProgressBall4;

  @NonNull
  public final ImageView ivProgressBall5;

  @NonNull
  public final ImageView ivProgressBall6;

  @NonNull
  public final ImageView ivProgressBall7;

  @NonNull
  public final ImageView ivProgressBall8;

  @NonNull
  public final ImageView ivStopGame;

  @NonNull
  public final ImageView ivTranslationCountdownTimer;

  @NonNull
  public final ExtensiveLifeLayout layoutLife;

  @NonNull
  public final ConstraintLayout prlAnwserLayout;

  @NonNull
  public final PercentRelativeLayout rlFacelayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TranslationOptionLayout tolLayout;

  @NonNull
  public final ConstraintLayout transparentLayout;

  @NonNull
  public final LinearLayout transparentTextLayout;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvHanyu;

  @NonNull
  public final TextView tvHanyuInTransparentLayout;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvPinyinInTransparentLayout;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final TextView tvTranslationOption1;

  @NonNull
  public final TextView tvTranslationOption2;

  @NonNull
  public final TextView tvTranslationOption3;

  /**
   * The two WaveformView fields have different ids and are looked up separately, so both must
   * exist in the layout.
   */
  @NonNull
  public final WaveformView waveformView;

  @NonNull
  public final WaveformView waveformViewInAnswerview;

  @NonNull
  public final CustomByHeightLayout wlFacelayout;

  /**
   * Stores references only, because all checks for missing views happen in bind before this runs.
   * Many parameters share a type, so the argument order in bind must match this list exactly.
   */
  private GameLayoutBinding3(@NonNull PercentRelativeLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivFaceLeft, @NonNull ImageView ivFaceLighting,
      @NonNull ImageView ivFaceRight, @NonNull ImageView ivGamePassed, @NonNull Button ivNext,
      @NonNull ImageView ivPlayAudio, @NonNull ImageView ivPlayAudioInAnswerview,
      @NonNull ImageView ivProgressBall1, @NonNull ImageView ivProgressBall2,
      @NonNull ImageView ivProgressBall3, @NonNull ImageView ivProgressBall4,
      @NonNull ImageView ivProgressBall5, @NonNull ImageView ivProgressBall6,
      @NonNull ImageView ivProgressBall7, @NonNull ImageView ivProgressBall8,
      @NonNull ImageView ivStopGame, @NonNull ImageView ivTranslationCountdownTimer,
      @NonNull ExtensiveLifeLayout layoutLife, @NonNull ConstraintLayout prlAnwserLayout,
      @NonNull PercentRelativeLayout rlFacelayout, @NonNull RelativeLayout rlTop,
      @NonNull TranslationOptionLayout tolLayout, @NonNull ConstraintLayout transparentLayout,
      @NonNull LinearLayout transparentTextLayout, @NonNull TextView tvGameScore,
      @NonNull TextView tvHanyu, @NonNull TextView tvHanyuInTransparentLayout,
      @NonNull TextView tvPinyin, @NonNull TextView tvPinyinInTransparentLayout,
      @NonNull TextView tvTrans, @NonNull TextView tvTranslationOption1,
      @NonNull TextView tvTranslationOption2, @NonNull TextView tvTranslationOption3,
      @NonNull WaveformView waveformView, @NonNull WaveformView waveformViewInAnswerview,
      @NonNull CustomByHeightLayout wlFacelayout) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivFaceLeft = ivFaceLeft;
    this.ivFaceLighting = ivFaceLighting;
    this.ivFaceRight = ivFaceRight;
    this.ivGamePassed = ivGamePassed;
    this.ivNext = ivNext;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayAudioInAnswerview = ivPlayAudioInAnswerview;
    this.ivProgressBall1 = ivProgressBall1;
    this.ivProgressBall2 = ivProgressBall2;
    this.ivProgressBall3 = ivProgressBall3;
    this.ivProgressBall4 = ivProgressBall4;
    this.ivProgressBall5 = ivProgressBall5;
    this.ivProgressBall6 = ivProgressBall6;
    this.ivProgressBall7 = ivProgressBall7;
    this.ivProgressBall8 = ivProgressBall8;
    this.ivStopGame = ivStopGame;
    this.ivTranslationCountdownTimer = ivTranslationCountdownTimer;
    this.layoutLife = layoutLife;
    this.prlAnwserLayout = prlAnwserLayout;
    this.rlFacelayout = rlFacelayout;
    this.rlTop = rlTop;
    this.tolLayout = tolLayout;
    this.transparentLayout = transparentLayout;
    this.transparentTextLayout = transparentTextLayout;
    this.tvGameScore = tvGameScore;
    this.tvHanyu = tvHanyu;
    this.tvHanyuInTransparentLayout = tvHanyuInTransparentLayout;
    this.tvPinyin = tvPinyin;
    this.tvPinyinInTransparentLayout = tvPinyinInTransparentLayout;
    this.tvTrans = tvTrans;
    this.tvTranslationOption1 = tvTranslationOption1;
    this.tvTranslationOption2 = tvTranslationOption2;
    this.tvTranslationOption3 = tvTranslationOption3;
    this.waveformView = waveformView;
    this.waveformViewInAnswerview = waveformViewInAnswerview;
    this.wlFacelayout = wlFacelayout;
  }

  /**
   * Returns the same root view that bind received, narrowed to PercentRelativeLayout.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against a
   * container and the result is not attached.
   */
  @NonNull
  public static GameLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself, so bind receives the
   * inflated layout root rather than the parent. When attachToParent is true, parent must be
   * non-null.
   */
  @NonNull
  public static GameLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The first argument is this screen's layout resource id. parent is still passed so that
    // layout params for the root are created to suit it.
    View root = inflater.inflate(2131558601, parent, false);
    if (attachToParent) {
      // The root joins parent with the layout params created during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids. rootView itself must be a
   * PercentRelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static GameLayoutBinding3 bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // A labeled block: every failed lookup breaks out to the shared error path below, and only the
    // return at the block's end skips that path.
    missingId: {
      // Lookups run in field order, and the first missing id stops the search, so later missing
      // views are not reported. For example, if guideline exists but iv_face_left does not, id
      // stays R.id.iv_face_left and the error names that resource.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_face_left;
      ImageView ivFaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceLeft == null) {
        break missingId;
      }

      id = R.id.iv_face_lighting;
      ImageView ivFaceLighting = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceLighting == null) {
        break missingId;
      }

      id = R.id.iv_face_right;
      ImageView ivFaceRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceRight == null) {
        break missingId;
      }

      id = R.id.iv_game_passed;
      ImageView ivGamePassed = ViewBindings.findChildViewById(rootView, id);
      if (ivGamePassed == null) {
        break missingId;
      }

      id = R.id.iv_next;
      Button ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_play_audio_in_answerview;
      ImageView ivPlayAudioInAnswerview = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudioInAnswerview == null) {
        break missingId;
      }

      id = R.id.iv_progress_ball1;
      ImageView ivProgressBall1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBall1 == null) {
        break missingId;
      }

      id = R.id.iv_progress_ball2;
      ImageView ivProgressBall2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBall2 == null) {
        break missingId;
      }

      id = R.id.iv_progress_ball3;
      ImageView ivProgressBall3 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBall3 == null) {
        break missingId;
      }

      id = R.id.iv_progress_ball4;
      ImageView ivProgressBall4 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBall4 == null) {
        break missingId;
      }

      id = R.id.iv_progress_ball5;
      ImageView ivProgressBall5 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBall5 == null) {
        break missingId;
      }

      id = R.id.iv_progress_ball6;
      ImageView ivProgressBall6 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBall6 == null) {
        break missingId;
      }

      id = R.id.iv_progress_ball7;
      ImageView ivProgressBall7 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBall7 == null) {
        break missingId;
      }

      // If a layout defines only seven balls, bind stops here with id set to
      // R.id.iv_progress_ball8.
      id = R.id.iv_progress_ball8;
      ImageView ivProgressBall8 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBall8 == null) {
        break missingId;
      }

      id = R.id.iv_stop_game;
      ImageView ivStopGame = ViewBindings.findChildViewById(rootView, id);
      if (ivStopGame == null) {
        break missingId;
      }

      id = R.id.iv_translation_countdown_timer;
      ImageView ivTranslationCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslationCountdownTimer == null) {
        break missingId;
      }

      // A view with this id but of another class does not take the missing-id path. The assignment
      // to ExtensiveLifeLayout throws ClassCastException instead.
      id = R.id.layout_life;
      ExtensiveLifeLayout layoutLife = ViewBindings.findChildViewById(rootView, id);
      if (layoutLife == null) {
        break missingId;
      }

      id = R.id.prl_anwser_layout;
      ConstraintLayout prlAnwserLayout = ViewBindings.findChildViewById(rootView, id);
      if (prlAnwserLayout == null) {
        break missingId;
      }

      // Has the same PercentRelativeLayout type as the root but is a separate child found by its
      // own id.
      id = R.id.rl_facelayout;
      PercentRelativeLayout rlFacelayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFacelayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tol_layout;
      TranslationOptionLayout tolLayout = ViewBindings.findChildViewById(rootView, id);
      if (tolLayout == null) {
        break missingId;
      }

      id = R.id.transparent_layout;
      ConstraintLayout transparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentLayout == null) {
        break missingId;
      }

      id = R.id.transparent_text_layout;
      LinearLayout transparentTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentTextLayout == null) {
        break missingId;
      }

      id = R.id.tv_game_score;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tv_hanyu;
      TextView tvHanyu = ViewBindings.findChildViewById(rootView, id);
      if (tvHanyu == null) {
        break missingId;
      }

      // The hanyu and pinyin texts each have a second copy in the transparent layout. The copies
      // use distinct ids, so both copies must exist.
      id = R.id.tv_hanyu_in_transparent_layout;
      TextView tvHanyuInTransparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvHanyuInTransparentLayout == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_pinyin_in_transparent_layout;
      TextView tvPinyinInTransparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyinInTransparentLayout == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tv_translation_option1;
      TextView tvTranslationOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationOption1 == null) {
        break missingId;
      }

      id = R.id.tv_translation_option2;
      TextView tvTranslationOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationOption2 == null) {
        break missingId;
      }

      // Exactly three option text views are required and exposed; any further option views in the
      // layout are not referenced here.
      id = R.id.tv_translation_option3;
      TextView tvTranslationOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationOption3 == null) {
        break missingId;
      }

      id = R.id.waveformView;
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      id = R.id.waveformViewInAnswerview;
      WaveformView waveformViewInAnswerview = ViewBindings.findChildViewById(rootView, id);
      if (waveformViewInAnswerview == null) {
        break missingId;
      }

      // This is the last required view, so reaching the return below means every lookup in the
      // block returned non-null.
      id = R.id.wl_facelayout;
      CustomByHeightLayout wlFacelayout = ViewBindings.findChildViewById(rootView, id);
      if (wlFacelayout == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type.
      return new GameLayoutBinding3((PercentRelativeLayout) rootView, guideline, ivFaceLeft,
          ivFaceLighting, ivFaceRight, ivGamePassed, ivNext, ivPlayAudio, ivPlayAudioInAnswerview,
          ivProgressBall1, ivProgressBall2, ivProgressBall3, ivProgressBall4, ivProgressBall5,
          ivProgressBall6, ivProgressBall7, ivProgressBall8, ivStopGame,
          ivTranslationCountdownTimer, layoutLife, prlAnwserLayout, rlFacelayout, rlTop, tolLayout,
          transparentLayout, transparentTextLayout, tvGameScore, tvHanyu, tvHanyuInTransparentLayout,
          tvPinyin, tvPinyinInTransparentLayout, tvTrans, tvTranslationOption1,
          tvTranslationOption2, tvTranslationOption3, waveformView, waveformViewInAnswerview,
          wlFacelayout);
    }
    // This local shares the label's name, which Java allows because labels and variables are
    // separate namespaces. getResourceName turns the numeric id into the full resource name in the
    // form package:id/name, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying the resource name, not as a null return,
    // so callers must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
