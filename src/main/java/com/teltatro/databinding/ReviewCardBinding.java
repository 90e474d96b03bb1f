/*
 * Finds the review card's nine child views by id under a FrameLayout root and holds them in final
 * fields. inflate creates the view tree and passes it to bind. bind looks up each id in a fixed
 * order and builds the binding only when all nine are found. On the first missing id it throws
 * instead, naming that id's resource name. getRoot returns the FrameLayout given to bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

/** View binding of R.layout.review_card: its root and the views the code uses, found by id. */
public final class ReviewCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView decor;

  /**
   * Declared as a plain View, so any view class under finish_boarder is accepted.
   */
  @NonNull
  public final View finishBoarder;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final ImageView reviewModeBtn;

  @NonNull
  public final TextView reviewNum;

  @NonNull
  public final TextView reviewWordTxt;

  @NonNull
  public final HCButton tryBtn;

  private ReviewCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardMain, @NonNull ImageView decor, @NonNull View finishBoarder, @NonNull ImageView finishIcon, @NonNull TextView finishText, @NonNull ImageView reviewModeBtn, @NonNull TextView reviewNum, @NonNull TextView reviewWordTxt, @NonNull HCButton tryBtn) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.decor = decor;
    this.finishBoarder = finishBoarder;
    this.finishIcon = finishIcon;
    this.finishText = finishText;
    this.reviewModeBtn = reviewModeBtn;
    this.reviewNum = reviewNum;
    this.reviewWordTxt = reviewWordTxt;
    this.tryBtn = tryBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is done separately below.
    View root = inflater.inflate(R.layout.review_card, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same id checks apply whether the root came from inflate or from bind directly.
    return bind(root);
  }

  @NonNull
  public static ReviewCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error below, carrying the id
    // set just before it.
    missingId: {
      // id is assigned before every lookup so that, after a break, it names the view that was not
      // found. If decor is missing, id holds R.id.decor and the message reports decor's resource
      // name.
      id = R.id.card_main;
      // findChildViewById searches below rootView, and a null result means no view with this id
      // exists there.
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.decor;
      ImageView decor = ViewBindings.findChildViewById(rootView, id);
      if (decor == null) {
        break missingId;
      }

      id = R.id.finish_boarder;
      View finishBoarder = ViewBindings.findChildViewById(rootView, id);
      if (finishBoarder == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.finish_text;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.review_mode_btn;
      ImageView reviewModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewModeBtn == null) {
        break missingId;
      }

      id = R.id.review_num;
      TextView reviewNum = ViewBindings.findChildViewById(rootView, id);
      if (reviewNum == null) {
        break missingId;
      }

      id = R.id.review_word_txt;
      TextView reviewWordTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewWordTxt == null) {
        break missingId;
      }

      id = R.id.try_btn;
      HCButton tryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryBtn == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the root is another class,
      // even when all ids were found.
      return new ReviewCardBinding((FrameLayout) rootView, cardMain, decor, finishBoarder, finishIcon, finishText, reviewModeBtn, reviewNum, reviewWordTxt, tryBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
