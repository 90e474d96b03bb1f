/*
 * View binding, not data binding, for a layout rooted at a ConstraintLayout with twelve required
 * child views and no rebind state. inflateView inflates the layout without attaching, optionally
 * adds it to the parent, and hands the root to bindView. bindView looks up every child by id and
 * builds an instance only when all twelve are found. If any is missing, it throws with the
 * resource name of that id. Once built, the object holds only final references.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.JumpyNumView;

public final class XpRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView basicXpText;

  @NonNull
  public final FrameLayout jumpNumBackground;

  @NonNull
  public final LinearLayout bonusLayout;

  @NonNull
  public final TextView bonusXpText;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView goalHintText;

  @NonNull
  public final LottieAnimationView goldenRing;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final JumpyNumView jumpNum;

  @NonNull
  public final ColorArcProgressBar progressBar;

  @NonNull
  public final ImageView ribbon;

  /**
   * Private constructor: only bindView creates instances, after all twelve lookups succeed.
   * bounsXp is stored as bonusXpText.
   */
  private XpRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView basicXp,
      @NonNull FrameLayout bgJumpNum, @NonNull LinearLayout bonusLayout,
      @NonNull TextView bounsXp, @NonNull TextView continueBtn, @NonNull View divider,
      @NonNull TextView goalHint, @NonNull LottieAnimationView goldenRing,
      @NonNull ConstraintLayout inner, @NonNull JumpyNumView jumpNum,
      @NonNull ColorArcProgressBar progressBar, @NonNull ImageView ribbon) {
    this.rootLayout = rootView;
    this.basicXpText = basicXp;
    this.jumpNumBackground = bgJumpNum;
    this.bonusLayout = bonusLayout;
    this.bonusXpText = bounsXp;
    this.continueButton = continueBtn;
    this.divider = divider;
    this.goalHintText = goalHint;
    this.goldenRing = goldenRing;
    this.innerLayout = inner;
    this.jumpNum = jumpNum;
    this.progressBar = progressBar;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static XpRewardBinding inflateView(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root carries no layout params from a parent.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static XpRewardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params and adding the view happens separately below.
    View root = inflater.inflate(2131558539, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static XpRewardBinding bindView(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id still
    // holding the id that failed. Example: if the basic-XP lookup succeeds and the bonus layout is
    // missing, id is 2131362172 when control reaches the throw.
    missingId: {
      id = 2131362109;
      TextView basicXpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (basicXpText == null) {
        break missingId;
      }

      id = 2131362149;
      FrameLayout bgJumpNum = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgJumpNum == null) {
        break missingId;
      }

      id = 2131362172;
      LinearLayout bonusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bonusLayout == null) {
        break missingId;
      }

      id = 2131362204;
      TextView bonusXpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusXpText == null) {
        break missingId;
      }

      id = 2131362591;
      TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = 2131362802;
      // The divider needs no cast because it is used as a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363178;
      TextView goalHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalHintText == null) {
        break missingId;
      }

      id = 2131363183;
      LottieAnimationView goldenRing = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (goldenRing == null) {
        break missingId;
      }

      id = 2131363501;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2131363683;
      JumpyNumView jumpNum = (JumpyNumView) ViewBindings.findChildViewById(rootView, id);
      if (jumpNum == null) {
        break missingId;
      }

      id = 2131364476;
      ColorArcProgressBar progressBar = (ColorArcProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364741;
      ImageView ribbon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the inflated root is
      // some other type.
      return new XpRewardBinding((ConstraintLayout) rootView, basicXpText, bgJumpNum, bonusLayout,
          bonusXpText, continueButton, divider, goalHintText, goldenRing, innerLayout, jumpNum,
          progressBar, ribbon);
    }
    // Turns the failed id into its full resource name for the message. Resources.getResourceName
    // throws NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a null binding, so callers never get a
    // partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
