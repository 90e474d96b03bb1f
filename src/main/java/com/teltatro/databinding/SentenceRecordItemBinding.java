/*
 * Holds the views of a sentence record item, bound by explicit id lookups instead of a mapped
 * array. inflate always inflates without attaching, adds the view to the parent itself when asked,
 * and then calls bind. bind searches the root for each of the eight required child ids in turn and
 * builds the instance only when all of them are found.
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
import com.teltatro.views.widgets.FlowLayout;

/**
 * The root is private and exposed through getRoot. The child views are public final fields.
 */
public final class SentenceRecordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayRecord;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final FlowLayout sentence;

  @NonNull
  public final TextView sentenceTrans;

  @NonNull
  public final TextView tvScore;

  private SentenceRecordItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFailed,
      @NonNull ImageView ivPlayAudio, @NonNull ImageView ivPlayRecord,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout rlItem,
      @NonNull FlowLayout sentence, @NonNull TextView sentenceTrans, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivFailed = ivFailed;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayRecord = ivPlayRecord;
    this.mainContainer = mainContainer;
    this.rlItem = rlItem;
    this.sentence = sentence;
    this.sentenceTrans = sentenceTrans;
    this.tvScore = tvScore;
  }

  /**
   * Returns the FrameLayout that bind cast the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the item is returned detached and receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while using false still applies the parent's layout params to the root.
    // Attaching is left to the addView call below.
    View root = inflater.inflate(2131558992, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same way whether or not the root was added to the parent.
    return bind(root);
  }

  @NonNull
  public static SentenceRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view about to be searched for. A break therefore leaves
    // id holding the first missing view, and the lookups after it never run.
    missingId: {
      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_play_record;
      ImageView ivPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRecord == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.sentence;
      FlowLayout sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      id = R.id.sentence_trans;
      TextView sentenceTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTrans == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new SentenceRecordItemBinding((FrameLayout) rootView, ivFailed, ivPlayAudio,
          ivPlayRecord, mainContainer, rlItem, sentence, sentenceTrans, tvScore);
    }
    // For example, if iv_play_record is missing, id still holds R.id.iv_play_record, and the
    // message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
