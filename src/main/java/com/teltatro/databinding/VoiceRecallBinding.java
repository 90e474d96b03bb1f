/*
 * Binds R.layout.voice_recall, whose root is a PercentRelativeLayout, to seventeen typed child
 * views using view binding. inflate creates the layout detached, attaches it only on request, and
 * delegates to bind. bind searches the root's descendants for each id in a fixed order and throws
 * on the first one missing. All references are final and set once in the private constructor, so
 * the binding stays tied to the tree it was built from.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.DrumLayout;
import com.teltatro.game.view.DrumProgressTimer;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.SilkView;

public final class VoiceRecallBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to its type, not a looked-up child.
   */
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final DrumLayout cvVoiceRecallDrumLayout;

  @NonNull
  public final ExtensiveLifeLayout cvVoiceRecallLifeLayout;

  @NonNull
  public final CustomByWidthLayout cvVoiceRecallSilkLayout;

  @NonNull
  public final SilkView cvVoiceRecallSilkView;

  @NonNull
  public final DrumProgressTimer cvVoicerecallTimer;

  @NonNull
  public final ImageView ivVoiceRecallDrumRing;

  @NonNull
  public final ImageView ivVoiceRecallStopGame;

  @NonNull
  public final RelativeLayout rlVoiceRecallNext;

  @NonNull
  public final RelativeLayout rlVoiceRecallTopBar;

  @NonNull
  public final PercentRelativeLayout rootVoiceRecallDrumLayout;

  @NonNull
  public final AppCompatTextView tvNextBtn;

  @NonNull
  public final TextView tvVoiceRecallGameScore;

  @NonNull
  public final TextView tvVoiceRecallHanyu;

  @NonNull
  public final TextView tvVoiceRecallPinyin;

  @NonNull
  public final TextView tvVoiceRecallTrans;

  /**
   * Typed only as View, so any view with this id passes the check.
   */
  @NonNull
  public final View vVoiceRecallDrumClickArea;

  /**
   * Also a plain View, so the check verifies only that the id is present.
   */
  @NonNull
  public final View vVoiceRecallNextBg;

  /**
   * Private so that instances come only from bind, which ensures every argument is non-null.
   */
  private VoiceRecallBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull DrumLayout cvVoiceRecallDrumLayout,
      @NonNull ExtensiveLifeLayout cvVoiceRecallLifeLayout,
      @NonNull CustomByWidthLayout cvVoiceRecallSilkLayout,
      @NonNull SilkView cvVoiceRecallSilkView,
      @NonNull DrumProgressTimer cvVoicerecallTimer, @NonNull ImageView ivVoiceRecallDrumRing,
      @NonNull ImageView ivVoiceRecallStopGame, @NonNull RelativeLayout rlVoiceRecallNext,
      @NonNull RelativeLayout rlVoiceRecallTopBar,
      @NonNull PercentRelativeLayout rootVoiceRecallDrumLayout,
      @NonNull AppCompatTextView tvNextBtn, @NonNull TextView tvVoiceRecallGameScore,
      @NonNull TextView tvVoiceRecallHanyu, @NonNull TextView tvVoiceRecallPinyin,
      @NonNull TextView tvVoiceRecallTrans, @NonNull View vVoiceRecallDrumClickArea,
      @NonNull View vVoiceRecallNextBg) {
    this.root = rootView;
    this.cvVoiceRecallDrumLayout = cvVoiceRecallDrumLayout;
    this.cvVoiceRecallLifeLayout = cvVoiceRecallLifeLayout;
    this.cvVoiceRecallSilkLayout = cvVoiceRecallSilkLayout;
    this.cvVoiceRecallSilkView = cvVoiceRecallSilkView;
    this.cvVoicerecallTimer = cvVoicerecallTimer;
    this.ivVoiceRecallDrumRing = ivVoiceRecallDrumRing;
    this.ivVoiceRecallStopGame = ivVoiceRecallStopGame;
    this.rlVoiceRecallNext = rlVoiceRecallNext;
    this.rlVoiceRecallTopBar = rlVoiceRecallTopBar;
    this.rootVoiceRecallDrumLayout = rootVoiceRecallDrumLayout;
    this.tvNextBtn = tvNextBtn;
    this.tvVoiceRecallGameScore = tvVoiceRecallGameScore;
    this.tvVoiceRecallHanyu = tvVoiceRecallHanyu;
    this.tvVoiceRecallPinyin = tvVoiceRecallPinyin;
    this.tvVoiceRecallTrans = tvVoiceRecallTrans;
    this.vVoiceRecallDrumClickArea = vVoiceRecallDrumClickArea;
    this.vVoiceRecallNextBg = vVoiceRecallNextBg;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  /**
   * A null parent means the root gets no layout params from a parent.
   */
  @NonNull
  public static VoiceRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. With attachToParent true the
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.voice_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById casts its result to the declared type without a check. A view that has the
   * right id but another class throws ClassCastException at the assignment instead of reaching the
   * missing-id path.
   */
  @NonNull
  public static VoiceRecallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup leaves id at that view's id and breaks here, so views after it are never
    // searched. For example, if tv_next_btn is absent, the ten lookups before it have succeeded
    // and the message names tv_next_btn.
    missingId: {
      id = R.id.cv_voice_recall_drum_layout;
      DrumLayout cvVoiceRecallDrumLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvVoiceRecallDrumLayout == null) {
        break missingId;
      }

      id = R.id.cv_voice_recall_life_layout;
      ExtensiveLifeLayout cvVoiceRecallLifeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvVoiceRecallLifeLayout == null) {
        break missingId;
      }

      id = R.id.cv_voice_recall_silk_layout;
      CustomByWidthLayout cvVoiceRecallSilkLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvVoiceRecallSilkLayout == null) {
        break missingId;
      }

      id = R.id.cv_voice_recall_silk_view;
      SilkView cvVoiceRecallSilkView = ViewBindings.findChildViewById(rootView, id);
      if (cvVoiceRecallSilkView == null) {
        break missingId;
      }

      id = R.id.cv_voicerecall_timer;
      DrumProgressTimer cvVoicerecallTimer = ViewBindings.findChildViewById(rootView, id);
      if (cvVoicerecallTimer == null) {
        break missingId;
      }

      id = R.id.iv_voice_recall_drum_ring;
      ImageView ivVoiceRecallDrumRing = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRecallDrumRing == null) {
        break missingId;
      }

      id = R.id.iv_voice_recall_stop_game;
      ImageView ivVoiceRecallStopGame = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRecallStopGame == null) {
        break missingId;
      }

      id = R.id.rl_voice_recall_next;
      RelativeLayout rlVoiceRecallNext = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceRecallNext == null) {
        break missingId;
      }

      id = R.id.rl_voice_recall_topbar;
      RelativeLayout rlVoiceRecallTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceRecallTopBar == null) {
        break missingId;
      }

      // Found by id like the others, and since only descendants are searched, this is never the
      // same object as the root.
      id = R.id.root_voice_recall_drum_layout;
      PercentRelativeLayout rootVoiceRecallDrumLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootVoiceRecallDrumLayout == null) {
        break missingId;
      }

      id = R.id.tv_next_btn;
      AppCompatTextView tvNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBtn == null) {
        break missingId;
      }

      id = R.id.tv_voice_recall_game_score;
      TextView tvVoiceRecallGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecallGameScore == null) {
        break missingId;
      }

      id = R.id.tv_voice_recall_hanyu;
      TextView tvVoiceRecallHanyu = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecallHanyu == null) {
        break missingId;
      }

      id = R.id.tv_voice_recall_pinyin;
      TextView tvVoiceRecallPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecallPinyin == null) {
        break missingId;
      }

      id = R.id.tv_voice_recall_trans;
      TextView tvVoiceRecallTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecallTrans == null) {
        break missingId;
      }

      id = R.id.v_voice_recall_drum_click_area;
      View vVoiceRecallDrumClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceRecallDrumClickArea == null) {
        break missingId;
      }

      id = R.id.v_voice_recall_next_bg;
      View vVoiceRecallNextBg = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceRecallNextBg == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. A root that is not a
      // PercentRelativeLayout throws ClassCastException here.
      return new VoiceRecallBinding((PercentRelativeLayout) rootView, cvVoiceRecallDrumLayout,
          cvVoiceRecallLifeLayout, cvVoiceRecallSilkLayout, cvVoiceRecallSilkView,
          cvVoicerecallTimer, ivVoiceRecallDrumRing, ivVoiceRecallStopGame, rlVoiceRecallNext,
          rlVoiceRecallTopBar, rootVoiceRecallDrumLayout, tvNextBtn, tvVoiceRecallGameScore,
          tvVoiceRecallHanyu, tvVoiceRecallPinyin, tvVoiceRecallTrans, vVoiceRecallDrumClickArea,
          vVoiceRecallNextBg);
    }
    // getResourceName returns the full form "package:type/entry", for example
    // "com.teltatro:id/tv_next_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, and
    // inflate passes it on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
