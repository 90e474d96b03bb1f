/*
 * Binds R.layout.sentence_item6, a FrameLayout root with six required children: two image views, a
 * linear container, a relative layout, a PowerFlowLayout and a text view. inflate creates the tree
 * and passes the root to bind. bind looks each child up by id in field order and throws on the
 * first absent one, so a constructed binding has every field set. The root FrameLayout is not a
 * public field and is reachable only through getRoot.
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
import com.teltatro.views.widgets.PowerFlowLayout;

public final class SentenceItemBinding6 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayRecord;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final PowerFlowLayout sentence;

  @NonNull
  public final TextView sentenceTrans;

  /**
   * Private, so bind is the only caller, and bind reaches this constructor only after all six
   * lookups succeed.
   */
  private SentenceItemBinding6(@NonNull FrameLayout rootView, @NonNull ImageView ivPlayAudio,
      @NonNull ImageView ivPlayRecord, @NonNull LinearLayout mainContainer,
      @NonNull RelativeLayout rlItem, @NonNull PowerFlowLayout sentence,
      @NonNull TextView sentenceTrans) {
    this.rootView = rootView;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayRecord = ivPlayRecord;
    this.mainContainer = mainContainer;
    this.rlItem = rlItem;
    this.sentence = sentence;
    this.sentenceTrans = sentenceTrans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceItemBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the attach flag false, so the inflater takes layout params from
   * parent without adding the view. The explicit addView then attaches it, and throws
   * NullPointerException if parent is null.
   */
  @NonNull
  public static SentenceItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sentence_item6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceItemBinding6 bind(@NonNull View rootView) {
    // Throws naming the first required child view that is missing.
    int id;
    // Each check sets id and breaks out on failure. For example, if iv_play_audio is present but
    // iv_play_record is not, id holds R.id.iv_play_record and the four later ids are never looked
    // up.
    missingId: {
      ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, R.id.iv_play_audio);
      if (ivPlayAudio == null) {
        id = R.id.iv_play_audio;
        break missingId;
      }

      ImageView ivPlayRecord = ViewBindings.findChildViewById(rootView, R.id.iv_play_record);
      if (ivPlayRecord == null) {
        id = R.id.iv_play_record;
        break missingId;
      }

      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);
      if (mainContainer == null) {
        id = R.id.main_container;
        break missingId;
      }

      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, R.id.rl_item);
      if (rlItem == null) {
        id = R.id.rl_item;
        break missingId;
      }

      PowerFlowLayout sentence = ViewBindings.findChildViewById(rootView, R.id.sentence);
      if (sentence == null) {
        id = R.id.sentence;
        break missingId;
      }

      TextView sentenceTrans = ViewBindings.findChildViewById(rootView, R.id.sentence_trans);
      if (sentenceTrans == null) {
        id = R.id.sentence_trans;
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other type throws ClassCastException here,
      // even though every lookup has already succeeded.
      return new SentenceItemBinding6((FrameLayout) rootView, ivPlayAudio, ivPlayRecord,
          mainContainer, rlItem, sentence, sentenceTrans);
    }
    // Resolves the numeric id to its resource name, so the exception message names the missing
    // view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
