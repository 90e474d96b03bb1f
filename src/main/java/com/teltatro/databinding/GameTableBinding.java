/*
 * View-binding holder: inflate builds the view tree and bind resolves 29 child views by id,
 * failing fast if any is absent, then stores them with the root in final fields. Callers reach the
 * views through the public fields and the root through getRoot. Nothing is reassigned after
 * construction, so a binding stays tied to the one view tree it was made from.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthImageLayout;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.PercentLinearLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.WordLayout;

public final class GameTableBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its type is narrower than View because bind casts
   * the root to PercentRelativeLayout.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final RelativeLayout bunContainer;

  @NonNull
  public final RelativeLayout decoBottomContainer;

  @NonNull
  public final LinearLayout decoTopContainer;

  @NonNull
  public final ConstraintLayout explanationLayer;

  @NonNull
  public final RCImageView explanationLayerPic;

  @NonNull
  public final TextView explanationTrans;

  @NonNull
  public final WordLayout explanationWordLayout;

  @NonNull
  public final FrameLayout gamePassedContainer;

  @NonNull
  public final CustomByWidthImageLayout ivBaoziti;

  @NonNull
  public final ImageView ivCudie;

  @NonNull
  public final ImageView ivKuaizi;

  /**
   * Bound from its own id, iv_kuaizi_1, so it is a different view from ivKuaizi.
   */
  @NonNull
  public final ImageView ivKuaizi1;

  @NonNull
  public final ImageView ivKuaizituo;

  @NonNull
  public final ImageView ivLajiaodie;

  @NonNull
  public final ImageView ivLowerFinger;

  @NonNull
  public final ImageView ivLowerHand;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final CustomByWidthImageLayout ivSteam;

  @NonNull
  public final ImageView ivStopGame;

  @NonNull
  public final CustomByWidthImageLayout ivTableCloth;

  @NonNull
  public final ImageView ivUpperFinger;

  @NonNull
  public final ImageView ivUpperHand;

  @NonNull
  public final ExtensiveLifeLayout lifeLayout;

  @NonNull
  public final PercentLinearLayout llLeftContainer;

  @NonNull
  public final PercentLinearLayout llRightContainer;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout spoonContainer;

  @NonNull
  public final CustomByWidthLayout tableClothContainer;

  @NonNull
  public final TextView tvGameScore;

  /**
   * Private, so instances come only from bind, where every argument has been found. Many
   * parameters share a type, so a swapped argument would still compile. The order must match the
   * call at the end of bind exactly.
   */
  private GameTableBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull RelativeLayout bunContainer, @NonNull RelativeLayout decoBottomContainer,
      @NonNull LinearLayout decoTopContainer, @NonNull ConstraintLayout explanationLayer,
      @NonNull RCImageView explanationLayerPic, @NonNull TextView explanationTrans,
      @NonNull WordLayout explanationWordLayout, @NonNull FrameLayout gamePassedContainer,
      @NonNull CustomByWidthImageLayout ivBaoziti, @NonNull ImageView ivCudie,
      @NonNull ImageView ivKuaizi, @NonNull ImageView ivKuaizi1, @NonNull ImageView ivKuaizituo,
      @NonNull ImageView ivLajiaodie, @NonNull ImageView ivLowerFinger,
      @NonNull ImageView ivLowerHand, @NonNull ImageView ivShadow,
      @NonNull CustomByWidthImageLayout ivSteam, @NonNull ImageView ivStopGame,
      @NonNull CustomByWidthImageLayout ivTableCloth, @NonNull ImageView ivUpperFinger,
      @NonNull ImageView ivUpperHand, @NonNull ExtensiveLifeLayout lifeLayout,
      @NonNull PercentLinearLayout llLeftContainer, @NonNull PercentLinearLayout llRightContainer,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout spoonContainer,
      @NonNull CustomByWidthLayout tableClothContainer, @NonNull TextView tvGameScore) {
    this.rootView = rootView;
    this.bunContainer = bunContainer;
    this.decoBottomContainer = decoBottomContainer;
    this.decoTopContainer = decoTopContainer;
    this.explanationLayer = explanationLayer;
    this.explanationLayerPic = explanationLayerPic;
    this.explanationTrans = explanationTrans;
    this.explanationWordLayout = explanationWordLayout;
    this.gamePassedContainer = gamePassedContainer;
    this.ivBaoziti = ivBaoziti;
    this.ivCudie = ivCudie;
    this.ivKuaizi = ivKuaizi;
    this.ivKuaizi1 = ivKuaizi1;
    this.ivKuaizituo = ivKuaizituo;
    this.ivLajiaodie = ivLajiaodie;
    this.ivLowerFinger = ivLowerFinger;
    this.ivLowerHand = ivLowerHand;
    this.ivShadow = ivShadow;
    this.ivSteam = ivSteam;
    this.ivStopGame = ivStopGame;
    this.ivTableCloth = ivTableCloth;
    this.ivUpperFinger = ivUpperFinger;
    this.ivUpperHand = ivUpperHand;
    this.lifeLayout = lifeLayout;
    this.llLeftContainer = llLeftContainer;
    this.llRightContainer = llRightContainer;
    this.rlTop = rlTop;
    this.spoonContainer = spoonContainer;
    this.tableClothContainer = tableClothContainer;
    this.tvGameScore = tvGameScore;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and is never added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself afterwards. Passing parent even when not
    // attaching lets the inflater build layout params for the root from it. Parent may be null
    // only when attachToParent is false, because addView is then called on it.
    View root = inflater.inflate(2131558545, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a required view is missing, bind throws while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static GameTableBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup tried, so after a failed lookup it names exactly the missing
    // view.
    int id;
    // Labelled block: any lookup that returns null breaks out to the error path below, and only a
    // run in which all 29 views are found reaches the return. Lookups run in a fixed order, so
    // when several views are missing only the first one in this order is reported.
    missingId: {
      id = R.id.bun_container;
      // findChildViewById searches below the root, not the root itself. The generic result is cast
      // at this assignment, so a view with this id but another type throws ClassCastException
      // instead of taking the error path.
      RelativeLayout bunContainer = ViewBindings.findChildViewById(rootView, id);
      if (bunContainer == null) {
        break missingId;
      }

      id = R.id.deco_bottom_container;
      RelativeLayout decoBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (decoBottomContainer == null) {
        break missingId;
      }

      id = R.id.deco_top_container;
      LinearLayout decoTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (decoTopContainer == null) {
        break missingId;
      }

      id = R.id.explanation_layer;
      ConstraintLayout explanationLayer = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayer == null) {
        break missingId;
      }

      id = R.id.explanation_layer_pic;
      RCImageView explanationLayerPic = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayerPic == null) {
        break missingId;
      }

      id = R.id.explanation_trans;
      TextView explanationTrans = ViewBindings.findChildViewById(rootView, id);
      if (explanationTrans == null) {
        break missingId;
      }

      id = R.id.explanation_word_layout;
      WordLayout explanationWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationWordLayout == null) {
        break missingId;
      }

      id = R.id.game_passed_container;
      FrameLayout gamePassedContainer = ViewBindings.findChildViewById(rootView, id);
      if (gamePassedContainer == null) {
        break missingId;
      }

      id = R.id.iv_baoziti;
      CustomByWidthImageLayout ivBaoziti = ViewBindings.findChildViewById(rootView, id);
      if (ivBaoziti == null) {
        break missingId;
      }

      id = R.id.iv_cudie;
      ImageView ivCudie = ViewBindings.findChildViewById(rootView, id);
      if (ivCudie == null) {
        break missingId;
      }

      id = R.id.iv_kuaizi;
      ImageView ivKuaizi = ViewBindings.findChildViewById(rootView, id);
      if (ivKuaizi == null) {
        break missingId;
      }

      id = R.id.iv_kuaizi_1;
      ImageView ivKuaizi1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKuaizi1 == null) {
        break missingId;
      }

      id = R.id.iv_kuaizituo;
      ImageView ivKuaizituo = ViewBindings.findChildViewById(rootView, id);
      if (ivKuaizituo == null) {
        break missingId;
      }

      id = R.id.iv_lajiaodie;
      ImageView ivLajiaodie = ViewBindings.findChildViewById(rootView, id);
      if (ivLajiaodie == null) {
        break missingId;
      }

      id = R.id.iv_lower_finger;
      ImageView ivLowerFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivLowerFinger == null) {
        break missingId;
      }

      id = R.id.iv_lower_hand;
      ImageView ivLowerHand = ViewBindings.findChildViewById(rootView, id);
      if (ivLowerHand == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_steam;
      CustomByWidthImageLayout ivSteam = ViewBindings.findChildViewById(rootView, id);
      if (ivSteam == null) {
        break missingId;
      }

      id = R.id.iv_stop_game;
      ImageView ivStopGame = ViewBindings.findChildViewById(rootView, id);
      if (ivStopGame == null) {
        break missingId;
      }

      id = R.id.iv_table_cloth;
      CustomByWidthImageLayout ivTableCloth = ViewBindings.findChildViewById(rootView, id);
      if (ivTableCloth == null) {
        break missingId;
      }

      id = R.id.iv_upper_finger;
      ImageView ivUpperFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivUpperFinger == null) {
        break missingId;
      }

      id = R.id.iv_upper_hand;
      ImageView ivUpperHand = ViewBindings.findChildViewById(rootView, id);
      if (ivUpperHand == null) {
        break missingId;
      }

      id = R.id.life_layout;
      ExtensiveLifeLayout lifeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifeLayout == null) {
        break missingId;
      }

      id = R.id.ll_left_container;
      PercentLinearLayout llLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContainer == null) {
        break missingId;
      }

      id = R.id.ll_right_container;
      PercentLinearLayout llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.spoon_container;
      RelativeLayout spoonContainer = ViewBindings.findChildViewById(rootView, id);
      if (spoonContainer == null) {
        break missingId;
      }

      id = R.id.table_cloth_container;
      CustomByWidthLayout tableClothContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableClothContainer == null) {
        break missingId;
      }

      id = R.id.tv_game_score;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast here, so a root that is not a
      // PercentRelativeLayout throws ClassCastException only after all child lookups have passed.
      return new GameTableBinding((PercentRelativeLayout) rootView, bunContainer,
          decoBottomContainer, decoTopContainer, explanationLayer, explanationLayerPic,
          explanationTrans, explanationWordLayout, gamePassedContainer, ivBaoziti, ivCudie, ivKuaizi,
          ivKuaizi1, ivKuaizituo, ivLajiaodie, ivLowerFinger, ivLowerHand, ivShadow, ivSteam,
          ivStopGame, ivTableCloth, ivUpperFinger, ivUpperHand, lifeLayout, llLeftContainer,
          llRightContainer, rlTop, spoonContainer, tableClothContainer, tvGameScore);
    }
    // Turns the failing id back into its full resource name of the form package:id/entry. For
    // example, a missing score view gives a message ending in id/tv_game_score.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created. The NullPointerException leaves bind and also inflate, where the root
    // may already have been added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
