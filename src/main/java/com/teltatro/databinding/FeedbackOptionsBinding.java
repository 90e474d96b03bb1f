/*
 * Binds the feedback_options layout, a LinearLayout root with one Lottie animation and three
 * FeedbackOption views, to typed fields. inflate builds the tree and hands it to bind. bind looks
 * the four children up by id in a fixed order and either returns a binding holding all of them or
 * throws, naming the first one it did not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.aichat.views.FeedbackOption;

/**
 * View binding for feedback_options: the AI chat's feedback animation and its three options
 * (easy, just right, hard).
 */
public final class FeedbackOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView feedbackLottie;

  @NonNull
  public final FeedbackOption optionEasy;

  @NonNull
  public final FeedbackOption optionJustRight;

  @NonNull
  public final FeedbackOption optionHard;

  private FeedbackOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView feedbackLottie, @NonNull FeedbackOption optionEasy,
      @NonNull FeedbackOption optionJustRight, @NonNull FeedbackOption optionHard) {
    this.rootView = rootView;
    this.feedbackLottie = feedbackLottie;
    this.optionEasy = optionEasy;
    this.optionJustRight = optionJustRight;
    this.optionHard = optionHard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters derived from
    // parent. It is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackOptionsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it still holds the id that was missing.
    // For example, if option_just_right is absent, the checks stop there and the message names
    // option_just_right, not option_hard.
    int id = R.id.feedback_lottie;
    LottieAnimationView feedbackLottie = ViewBindings.findChildViewById(rootView, id);
    if (feedbackLottie != null) {
      id = R.id.option_easy;
      FeedbackOption optionEasy = ViewBindings.findChildViewById(rootView, id);
      if (optionEasy != null) {
        id = R.id.option_just_right;
        FeedbackOption optionJustRight = ViewBindings.findChildViewById(rootView, id);
        if (optionJustRight != null) {
          id = R.id.option_hard;
          FeedbackOption optionHard = ViewBindings.findChildViewById(rootView, id);
          if (optionHard != null) {
            return new FeedbackOptionsBinding((LinearLayout) rootView, feedbackLottie, optionEasy,
                optionJustRight, optionHard);
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
