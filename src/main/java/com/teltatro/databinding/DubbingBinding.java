/*
 * Binds a dubbing layout whose root is a RelativeLayout, exposing its voice images, play and
 * record buttons, score views and text views as fields. Both inflate overloads inflate without
 * attaching, add the view to the parent themselves when asked, then hand the root to bind. bind
 * looks up each required id in a fixed order and builds the binding only if every lookup succeeds.
 * The first missing id is turned into its resource name and thrown as a NullPointerException, so a
 * layout change that drops a view fails here at bind time rather than later.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;

public final class DubbingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RelativeLayout dubbingContainer;

  @NonNull
  public final ImageView imgVoice1;

  @NonNull
  public final ImageView imgVoice2;

  @NonNull
  public final ImageView imgVoice3;

  @NonNull
  public final CustomButton ivDubbing;

  @NonNull
  public final CustomButton ivListeningDubbing;

  @NonNull
  public final CustomButton ivPlay;

  @NonNull
  public final ImageView ivScoreBackground;

  @NonNull
  public final ImageView ivScoreBad;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final PowerFlowLayout sentenceLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final TextView tvVoiceScore;

  @NonNull
  public final FrameLayout voiceContainer;

  /**
   * Private, so bind is the only way to create an instance. rootView and rlRoot always refer to
   * the same object.
   */
  private DubbingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentContainer,
      @NonNull RelativeLayout dubbingContainer, @NonNull ImageView imgVoice1,
      @NonNull ImageView imgVoice2, @NonNull ImageView imgVoice3, @NonNull CustomButton ivDubbing,
      @NonNull CustomButton ivListeningDubbing, @NonNull CustomButton ivPlay,
      @NonNull ImageView ivScoreBackground, @NonNull ImageView ivScoreBad,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlRoot,
      @NonNull PowerFlowLayout sentenceLayout, @NonNull TextView tvHint, @NonNull TextView tvTrans,
      @NonNull TextView tvVoiceScore, @NonNull FrameLayout voiceContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dubbingContainer = dubbingContainer;
    this.imgVoice1 = imgVoice1;
    this.imgVoice2 = imgVoice2;
    this.imgVoice3 = imgVoice3;
    this.ivDubbing = ivDubbing;
    this.ivListeningDubbing = ivListeningDubbing;
    this.ivPlay = ivPlay;
    this.ivScoreBackground = ivScoreBackground;
    this.ivScoreBad = ivScoreBad;
    this.llContainer = llContainer;
    this.rlRoot = rlRoot;
    this.sentenceLayout = sentenceLayout;
    this.tvHint = tvHint;
    this.tvTrans = tvTrans;
    this.tvVoiceScore = tvVoiceScore;
    this.voiceContainer = voiceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false on purpose, so the inflater always returns the layout's
    // own root and never the parent; bind needs that root.
    View root = inflater.inflate(2131559006, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup can break straight out of this labelled block, and id still holds the id
    // that failed for the error message.
    missingId: {
      id = R.id.contentContainer;
      // findChildViewById searches below the root; the root itself is not matched.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dubbingContainer;
      RelativeLayout dubbingContainer = ViewBindings.findChildViewById(rootView, id);
      if (dubbingContainer == null) {
        break missingId;
      }

      id = R.id.imgVoice1;
      ImageView imgVoice1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice1 == null) {
        break missingId;
      }

      id = R.id.imgVoice2;
      ImageView imgVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice2 == null) {
        break missingId;
      }

      id = R.id.imgVoice3;
      ImageView imgVoice3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice3 == null) {
        break missingId;
      }

      id = R.id.iv_dubbing;
      CustomButton ivDubbing = ViewBindings.findChildViewById(rootView, id);
      if (ivDubbing == null) {
        break missingId;
      }

      id = R.id.iv_listening_dubbing;
      CustomButton ivListeningDubbing = ViewBindings.findChildViewById(rootView, id);
      if (ivListeningDubbing == null) {
        break missingId;
      }

      id = R.id.iv_play;
      CustomButton ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivScoreBackground;
      ImageView ivScoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreBackground == null) {
        break missingId;
      }

      id = R.id.ivScoreBad;
      ImageView ivScoreBad = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreBad == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // rlRoot is the root view itself, not a lookup, so it can never be the missing view. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.sentence_layout;
      PowerFlowLayout sentenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentenceLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tvVoiceScore;
      TextView tvVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceScore == null) {
        break missingId;
      }

      id = R.id.voiceContainer;
      FrameLayout voiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new DubbingBinding((RelativeLayout) rootView, contentContainer, dubbingContainer,
          imgVoice1, imgVoice2, imgVoice3, ivDubbing, ivListeningDubbing, ivPlay, ivScoreBackground,
          ivScoreBad, llContainer, rlRoot, sentenceLayout, tvHint, tvTrans, tvVoiceScore,
          voiceContainer);
    }
    // Checks run in field order. For example, if both imgVoice2 and tv_hint are missing, imgVoice2
    // is checked first, so the message names imgVoice2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
