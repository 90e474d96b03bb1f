/*
 * View binding for a result layout with a RelativeLayout root, one text view and one CustomButton,
 * both required. inflate builds the tree detached, adds it to the parent only when asked, and
 * passes the root to bind. bind finds each child by id and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

public final class ScoreResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final CustomButton scoredButton;

  /**
   * The scoreTxt parameter is stored in the scoreText field, and callers read it under that name.
   */
  private ScoreResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView scoreTxt,
      @NonNull CustomButton scoredButton) {
    this.rootView = rootView;
    this.scoreText = scoreTxt;
    this.scoredButton = scoredButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(2131559414, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreResultBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing
    int id;
    // id is set before each lookup so the message after the block names whichever view was missing
    // first; with score_txt present and scored_button absent, it reports scored_button.
    missingId: {
      id = R.id.score_txt;
      TextView scoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (scoreTxt == null) {
        break missingId;
      }

      id = R.id.scored_button;
      CustomButton scoredButton = ViewBindings.findChildViewById(rootView, id);
      if (scoredButton == null) {
        break missingId;
      }

      return new ScoreResultBinding((RelativeLayout) rootView, scoreTxt, scoredButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
