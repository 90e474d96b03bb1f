/*
 * Binds the game_overlay layout, whose root is a PercentRelativeLayout, and exposes seventeen
 * views as public final fields. Sixteen of them are found by id below the root. The seventeenth,
 * layoutWindow, is the root itself, which is also kept privately as rootView for getRoot. inflate
 * always funnels into bind, which checks the views one by one in declaration order and throws a
 * NullPointerException naming the first id it cannot resolve, so no constructed instance ever
 * holds a null field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.RoundProgressBar;

public final class GameOverlayBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView bgLight;

  /**
   * Declared as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View bgShade;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CustomByWidthLayout cornucopiaLayout;

  @NonNull
  public final CustomByWidthLayout fishLayout;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivStopGame;

  /**
   * Same object as rootView, not a separate child; see the cast in bind.
   */
  @NonNull
  public final PercentRelativeLayout layoutWindow;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView payAttention;

  @NonNull
  public final RelativeLayout rlGoalLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvPinyin;

  private GameOverlayBinding(@NonNull PercentRelativeLayout rootView, @NonNull ImageView bgLight,
      @NonNull View bgShade, @NonNull ImageView btnDelete, @NonNull Button btnSubmit,
      @NonNull CustomByWidthLayout cornucopiaLayout, @NonNull CustomByWidthLayout fishLayout,
      @NonNull ImageView ivCenter, @NonNull ImageView ivStopGame,
      @NonNull PercentRelativeLayout layoutWindow, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llTitle, @NonNull TextView payAttention,
      @NonNull RelativeLayout rlGoalLayout, @NonNull RelativeLayout rlTop,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TextView tvGameScore,
      @NonNull TextView tvPinyin) {
    this.rootView = rootView;
    this.bgLight = bgLight;
    this.bgShade = bgShade;
    this.btnDelete = btnDelete;
    this.btnSubmit = btnSubmit;
    this.cornucopiaLayout = cornucopiaLayout;
    this.fishLayout = fishLayout;
    this.ivCenter = ivCenter;
    this.ivStopGame = ivStopGame;
    this.layoutWindow = layoutWindow;
    this.llBtn = llBtn;
    this.llTitle = llTitle;
    this.payAttention = payAttention;
    this.rlGoalLayout = rlGoalLayout;
    this.rlTop = rlTop;
    this.roundProgressBar = roundProgressBar;
    this.tvGameScore = tvGameScore;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view itself when asked, so bind always receives the
    // overlay root and never the parent.
    View root = inflater.inflate(R.layout.game_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // The id is a literal, not an R.id reference. Whatever view carries this number in the
      // layout must be an ImageView, since the result is stored as bgLight.
      id = 2131362152;
      ImageView bgLight = ViewBindings.findChildViewById(rootView, id);
      if (bgLight == null) {
        break missingId;
      }

      id = R.id.bgShade;
      View bgShade = ViewBindings.findChildViewById(rootView, id);
      if (bgShade == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      // Typed as Button, so the view under this id must be a Button or a subclass.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cornucopiaLayout;
      // cornucopiaLayout and fishLayout share a type but use distinct ids, so each has its own
      // lookup and its own failure message.
      CustomByWidthLayout cornucopiaLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornucopiaLayout == null) {
        break missingId;
      }

      id = R.id.fishLayout;
      CustomByWidthLayout fishLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishLayout == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivStopGame;
      ImageView ivStopGame = ViewBindings.findChildViewById(rootView, id);
      if (ivStopGame == null) {
        break missingId;
      }

      // The root cannot be found by the child lookup, which skips rootView itself, so it is cast
      // directly. A root that is not a PercentRelativeLayout throws a ClassCastException here,
      // after the first eight lookups.
      PercentRelativeLayout layoutWindow = (PercentRelativeLayout) rootView;

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The XML id is pay_attention while the field is payAttention; a failure message reports the
      // XML name.
      id = R.id.pay_attention;
      TextView payAttention = ViewBindings.findChildViewById(rootView, id);
      if (payAttention == null) {
        break missingId;
      }

      id = R.id.rlGoalLayout;
      RelativeLayout rlGoalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGoalLayout == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      // RoundProgressBar is a custom view, so the layout must declare that exact class or a
      // subclass under this id.
      RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.tvGameScore;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tvPinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so rootView and layoutWindow reference the
      // same object.
      return new GameOverlayBinding((PercentRelativeLayout) rootView, bgLight, bgShade, btnDelete,
          btnSubmit, cornucopiaLayout, fishLayout, ivCenter, ivStopGame, layoutWindow, llBtn,
          llTitle, payAttention, rlGoalLayout, rlTop, roundProgressBar, tvGameScore, tvPinyin);
    }
    // id holds the last id assigned before the break, which identifies the failed lookup;
    // getResourceName turns it into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
