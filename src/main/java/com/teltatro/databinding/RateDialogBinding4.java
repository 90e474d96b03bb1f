/*
 * Gives typed access to a layout whose FrameLayout root contains a star rating view, a text input
 * with a count label, submit and close buttons, a progress bar, a Lottie animation, a scroll view
 * and a linear layout. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and passes it to bind. bind looks up each required descendant by id in a
 * fixed order. It builds the binding only when all nine are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RateStarView;

public final class RateDialogBinding4 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView: the root FrameLayout doubles as the dialog container, so
   * no lookup exists for it.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final ImageButton rateCloseBtn;

  @NonNull
  public final TextView rateSubmitBtn;

  @NonNull
  public final RateStarView rateWindowStar;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCount;

  /**
   * The parameters hook, inputLayout, progress, rcLayout and textCount feed animationView,
   * inputText, progressBar, ratingLayout and tvCount by position.
   */
  private RateDialogBinding4(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogContainer,
      @NonNull LottieAnimationView hook, @NonNull EditText inputLayout,
      @NonNull HCProgressBar progress, @NonNull ImageButton rateCloseBtn,
      @NonNull TextView rateSubmitBtn, @NonNull RateStarView rateWindowStar,
      @NonNull LinearLayout rcLayout, @NonNull ScrollView scrollView,
      @NonNull TextView textCount) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.animationView = hook;
    this.inputText = inputLayout;
    this.progressBar = progress;
    this.rateCloseBtn = rateCloseBtn;
    this.rateSubmitBtn = rateSubmitBtn;
    this.rateWindowStar = rateWindowStar;
    this.ratingLayout = rcLayout;
    this.scrollView = scrollView;
    this.tvCount = textCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(2131558729, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding4 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.animation_view;
      // findChildViewById searches only below rootView, and its result is cast to the declared
      // type. A view with the right id but another class therefore throws ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rate_close_btn;
      ImageButton rateCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateCloseBtn == null) {
        break missingId;
      }

      id = R.id.rate_submit_btn;
      TextView rateSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateSubmitBtn == null) {
        break missingId;
      }

      id = R.id.rate_window_star;
      RateStarView rateWindowStar = ViewBindings.findChildViewById(rootView, id);
      if (rateWindowStar == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. rootView is passed twice, as the root and as
      // dialogContainer.
      return new RateDialogBinding4((FrameLayout) rootView, dialogContainer, animationView,
          inputText, progressBar, rateCloseBtn, rateSubmitBtn, rateWindowStar, ratingLayout,
          scrollView, tvCount);
    }
    // The label and this local share the name missingId, which Java allows because labels have
    // their own namespace. For example, if input_text is absent, id still holds R.id.input_text
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
