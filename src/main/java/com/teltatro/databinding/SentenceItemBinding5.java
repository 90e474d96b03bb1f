/*
 * View binding for a sentence item layout rooted at a RelativeLayout with eight required child
 * views. bind looks each child up by ID in a fixed order and builds the binding only if all are
 * found; the first missing one stops the search, and its resource name goes into a
 * NullPointerException. The inflate overloads create the layout detached and then go through bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.TagView3;

public final class SentenceItemBinding5 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fromTxt;

  @NonNull
  public final TagView3 fromWhere;

  @NonNull
  public final LinearLayout parentInfoLayout;

  @NonNull
  public final PowerFlowLayout sentence;

  @NonNull
  public final View sentenceDivider;

  @NonNull
  public final ImageView sentencePlayBtn;

  @NonNull
  public final TextView sentenceTrans;

  @NonNull
  public final ConstraintLayout sentenceUpperLayout;

  /**
   * Only bind calls this, and only after all eight lookups succeed, so none of the fields is null.
   */
  private SentenceItemBinding5(@NonNull RelativeLayout rootView, @NonNull TextView fromTxt,
      @NonNull TagView3 fromWhere, @NonNull LinearLayout parentInfoLayout,
      @NonNull PowerFlowLayout sentence, @NonNull View sentenceDivider,
      @NonNull ImageView sentencePlayBtn, @NonNull TextView sentenceTrans,
      @NonNull ConstraintLayout sentenceUpperLayout) {
    this.rootView = rootView;
    this.fromTxt = fromTxt;
    this.fromWhere = fromWhere;
    this.parentInfoLayout = parentInfoLayout;
    this.sentence = sentence;
    this.sentenceDivider = sentenceDivider;
    this.sentencePlayBtn = sentencePlayBtn;
    this.sentenceTrans = sentenceTrans;
    this.sentenceUpperLayout = sentenceUpperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout's own root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(2131559017, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceItemBinding5 bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the throw; for example, if the fromWhere lookup fails, id still holds its ID and the message
    // names that view.
    missingId: {
      id = 2131363108;
      // findChildViewById searches the root's descendants; a view with this ID but another type
      // fails with ClassCastException here instead of breaking out.
      TextView fromTxt = ViewBindings.findChildViewById(rootView, id);
      if (fromTxt == null) {
        break missingId;
      }

      id = 2131363109;
      TagView3 fromWhere = ViewBindings.findChildViewById(rootView, id);
      if (fromWhere == null) {
        break missingId;
      }

      id = 2131364317;
      LinearLayout parentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentInfoLayout == null) {
        break missingId;
      }

      id = 2131364981;
      PowerFlowLayout sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      id = 2131364987;
      View sentenceDivider = ViewBindings.findChildViewById(rootView, id);
      if (sentenceDivider == null) {
        break missingId;
      }

      id = 2131364996;
      ImageView sentencePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (sentencePlayBtn == null) {
        break missingId;
      }

      id = 2131365000;
      TextView sentenceTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTrans == null) {
        break missingId;
      }

      id = 2131365003;
      ConstraintLayout sentenceUpperLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentenceUpperLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SentenceItemBinding5((RelativeLayout) rootView, fromTxt, fromWhere,
          parentInfoLayout, sentence, sentenceDivider, sentencePlayBtn, sentenceTrans,
          sentenceUpperLayout);
    }
    // Reached only through a break; the local variable and the label share the name missingId,
    // which Java allows because labels and variables are separate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
