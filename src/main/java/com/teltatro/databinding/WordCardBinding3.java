/*
 * Binds the word_card3 layout, whose root is a CardView, to typed fields for its six child views.
 * Each inflate overload inflates the layout without attaching, adds it to the parent on request
 * and passes the root to bind. bind looks up the children in field order and builds the binding
 * only when all of them are present; otherwise it throws, naming the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class WordCardBinding3 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView hanyu;

  @NonNull
  public final ImageView kpCollectIcon;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final TextView trans;

  /**
   * The speakeIcon parameter is stored in speakerIcon.
   */
  private WordCardBinding3(@NonNull CardView rootView, @NonNull TextView hanyu,
      @NonNull ImageView kpCollectIcon, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView pinyin, @NonNull ImageView speakeIcon, @NonNull TextView trans) {
    this.rootView = rootView;
    this.hanyu = hanyu;
    this.kpCollectIcon = kpCollectIcon;
    this.mainContainer = mainContainer;
    this.pinyin = pinyin;
    this.speakerIcon = speakeIcon;
    this.trans = trans;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies the parent's layout params while
    // keeping the card as the returned view. addView below then attaches it when asked, and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.word_card3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCardBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, a missing pinyin leaves id at R.id.pinyin, and the lookups for speakerIcon
      // and trans never run.
      id = R.id.hanyu;
      TextView hanyu = ViewBindings.findChildViewById(rootView, id);
      if (hanyu == null) {
        break missingId;
      }

      id = R.id.kpCollectIcon;
      ImageView kpCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpCollectIcon == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pinyin;
      TextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      id = R.id.speakerIcon;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.trans;
      TextView trans = ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all six children are found.
      return new WordCardBinding3((CardView) rootView, hanyu, kpCollectIcon, mainContainer, pinyin,
          speakerIcon, trans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
