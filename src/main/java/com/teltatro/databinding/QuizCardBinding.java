/*
 * Builds a view binding for the quiz_card layout: a FrameLayout root holding a progress bar, a
 * CardView with its containers, a state image and overlay, a title, a play icon and a quiz button.
 * inflate inflates without attaching, optionally adds the root to the parent, and always finishes
 * in bind. bind finds each required child by id in a fixed order, reuses the root itself as
 * mainContainer, and throws naming the first absent id, so every field of a returned binding is
 * non-null.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class QuizCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final RCRelativeLayout cardStateView;

  @NonNull
  public final ImageView cardStateImage;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final RelativeLayout cardUpperContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final StateLabelText quizButton;

  /**
   * Private: instances come only from bind, which has already checked every view is present.
   */
  private QuizCardBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar barProgress,
      @NonNull CardView card, @NonNull LinearLayout cardContainer,
      @NonNull RCRelativeLayout cardState, @NonNull ImageView cardStateImg,
      @NonNull AppCompatTextView cardTitle, @NonNull RelativeLayout cardUpperContainer,
      @NonNull FrameLayout mainContainer, @NonNull ImageView playIcon,
      @NonNull StateLabelText quizBtn) {
    this.rootView = rootView;
    this.progressBar = barProgress;
    this.cardView = card;
    this.cardContainer = cardContainer;
    this.cardStateView = cardState;
    this.cardStateImage = cardStateImg;
    this.cardTitle = cardTitle;
    this.cardUpperContainer = cardUpperContainer;
    this.mainContainer = mainContainer;
    this.playIcon = playIcon;
    this.quizButton = quizBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root the parent's layout params while leaving
    // attachment to the next step.
    View root = inflater.inflate(R.layout.quiz_card, parent, false);
    // A true attachToParent with a null parent would fail on addView, so callers pairing them must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in id.
    int id;
    // The labelled block acts as an early exit: every failed lookup jumps past the return to the
    // error code below with id still set.
    missingId: {
      // Lookup order is progress_bar, card_view, card_container, card_state_view, card_state_img,
      // card_title, card_upper_container, play_icon, quiz_button; if both card_title and play_icon
      // are absent, only card_title is reported.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_state_view;
      RCRelativeLayout cardStateView = ViewBindings.findChildViewById(rootView, id);
      if (cardStateView == null) {
        break missingId;
      }

      // The id is card_state_img although the field is named cardStateImage; renaming the id in
      // the layout means changing it here too.
      id = R.id.card_state_img;
      ImageView cardStateImage = ViewBindings.findChildViewById(rootView, id);
      if (cardStateImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_upper_container;
      RelativeLayout cardUpperContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardUpperContainer == null) {
        break missingId;
      }

      // The root is the main container, so no lookup or missing-id check is done for it; a root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.quiz_button;
      StateLabelText quizButton = ViewBindings.findChildViewById(rootView, id);
      if (quizButton == null) {
        break missingId;
      }

      // mainContainer and rootView are passed as the same object, once as root and once as a named
      // field.
      return new QuizCardBinding((FrameLayout) rootView, progressBar, cardView, cardContainer,
          cardStateView, cardStateImage, cardTitle, cardUpperContainer, mainContainer, playIcon,
          quizButton);
    }
    // Resolves the saved numeric id to its resource name, so the exception names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
