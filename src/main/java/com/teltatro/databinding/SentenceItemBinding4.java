/*
 * Wraps the sentence_item4 layout so callers reach eight of its child views through typed fields.
 * These include a CardView, two image icons, a TagView3, a PowerFlowLayout and a translation
 * TextView. The inflate overloads inflate the layout without attaching it, add it to the parent
 * only on request, and pass the root to bind. bind resolves the children one by one and throws
 * NullPointerException naming the first id it cannot find. The root itself must be a FrameLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.TagView3;

public final class SentenceItemBinding4 implements ViewBinding {
  /**
   * The layout root; getRoot returns it regardless of whether it was added to a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView playAudioIcon;

  @NonNull
  public final ImageView playRecordIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TagView3 scoreView;

  @NonNull
  public final PowerFlowLayout sentenceLayout;

  @NonNull
  public final TextView sentenceTranslation;

  /**
   * Each argument fills the field at the same position. For example, the rlItem argument becomes
   * itemLayout and score becomes scoreView.
   */
  private SentenceItemBinding4(@NonNull FrameLayout rootView, @NonNull CardView cardMain,
      @NonNull ImageView ivPlayAudio, @NonNull ImageView ivPlayRecord,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout rlItem,
      @NonNull TagView3 score, @NonNull PowerFlowLayout sentence,
      @NonNull TextView sentenceTrans) {
    this.rootView = rootView;
    this.cardView = cardMain;
    this.playAudioIcon = ivPlayAudio;
    this.playRecordIcon = ivPlayRecord;
    this.mainContainer = mainContainer;
    this.itemLayout = rlItem;
    this.scoreView = score;
    this.sentenceLayout = sentence;
    this.sentenceTranslation = sentenceTrans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root, which is what bind expects; attaching is
    // handled on the next line.
    View root = inflater.inflate(R.layout.sentence_item4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceItemBinding4 bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the shared error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.cardView;
      // ViewBindings.findChildViewById returns null when no view below rootView has the id.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.playAudioIcon;
      ImageView playAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (playAudioIcon == null) {
        break missingId;
      }

      id = R.id.playRecordIcon;
      ImageView playRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (playRecordIcon == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If both scoreView and sentenceLayout are
      // missing, the message names scoreView, because it is checked first.
      id = R.id.scoreView;
      TagView3 scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.sentenceLayout;
      PowerFlowLayout sentenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentenceLayout == null) {
        break missingId;
      }

      id = R.id.sentenceTranslation;
      TextView sentenceTranslation = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTranslation == null) {
        break missingId;
      }

      // Runs only after all eight views were found; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new SentenceItemBinding4((FrameLayout) rootView, cardView, playAudioIcon, playRecordIcon,
          mainContainer, itemLayout, scoreView, sentenceLayout, sentenceTranslation);
    }
    // getResourceName gives the full package:type/name form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
