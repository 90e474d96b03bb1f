/*
 * Wraps a sentence_controls layout and exposes its four ImageView buttons as fields. inflate
 * always hands the inflated row to bind. bind looks the buttons up in the order showSentence,
 * showTrans, slowPlay, hint. The first absent one stops the chain, and its id is named in a
 * NullPointerException, so a returned binding always has all four views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

/**
 * View binding for sentence_controls: the four sentence buttons of an AI chat message
 * (show sentence, show translation, slow play, hint).
 */
public final class SentenceControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView showSentence;

  @NonNull
  public final ImageView showTrans;

  @NonNull
  public final ImageView slowPlay;

  @NonNull
  public final ImageView hint;

  private SentenceControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView showSentence,
      @NonNull ImageView showTrans, @NonNull ImageView slowPlay, @NonNull ImageView hint) {
    this.rootView = rootView;
    this.showSentence = showSentence;
    this.showTrans = showTrans;
    this.slowPlay = slowPlay;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout params, and the
    // returned view stays the row itself.
    View root = inflater.inflate(R.layout.sentence_controls, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceControlsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so if slowPlay is missing, id equals R.id.slow_play when
    // control reaches the throw.
    int id = R.id.show_sentence;
    ImageView showSentence = ViewBindings.findChildViewById(rootView, id);
    if (showSentence != null) {
      id = R.id.show_trans;
      ImageView showTrans = ViewBindings.findChildViewById(rootView, id);
      if (showTrans != null) {
        id = R.id.slow_play;
        ImageView slowPlay = ViewBindings.findChildViewById(rootView, id);
        if (slowPlay != null) {
          id = R.id.hint;
          ImageView hint = ViewBindings.findChildViewById(rootView, id);
          if (hint != null) {
            // The root must be a LinearLayout, otherwise this cast fails with ClassCastException.
            return new SentenceControlsBinding((LinearLayout) rootView, showSentence, showTrans,
                slowPlay, hint);
          }
        }
      }
    }
    // The exception message uses the resource name, not the raw number, so a layout that lacks one
    // of these ids is easy to identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
