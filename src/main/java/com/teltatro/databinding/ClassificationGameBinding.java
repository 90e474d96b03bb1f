/*
 * Holds final references to twenty-one child views of a layout whose root is a
 * PercentRelativeLayout, so callers can reach them without their own lookups. inflate creates the
 * layout and passes its root to bind. bind looks up the children by id in a fixed order and, once
 * all are found, hands them to the private constructor. If a lookup fails, bind stops at that
 * first miss and throws a NullPointerException naming the missing view's resource. getRoot returns
 * the root that bind received.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.ui.game.layouts.ClassificationGameBackgroundView;
import com.teltatro.game.view.ClassificationGameDecoView;
import com.teltatro.game.view.ClassificationGameLanesView;
import com.teltatro.game.view.ClassificationGameShadowView;
import com.teltatro.game.view.ClassificationScroller;
import com.teltatro.game.view.DragonBoatView;
import com.teltatro.game.view.ExtensiveLifeLayout;

public final class ClassificationGameBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to PercentRelativeLayout, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * The public view fields can be non-null because bind constructs a binding only after every
   * lookup has returned a view.
   */
  @NonNull
  public final View coverLayer;

  @NonNull
  public final PercentRelativeLayout dragonBoatLayout;

  @NonNull
  public final DragonBoatView dragonBoatView;

  @NonNull
  public final ImageView dragonFlag;

  @NonNull
  public final LinearLayout explanationContainer;

  @NonNull
  public final ClassificationGameBackgroundView gameBackgroundView;

  @NonNull
  public final ClassificationGameDecoView gameDecoView;

  @NonNull
  public final ClassificationGameLanesView gameLanesView;

  @NonNull
  public final ClassificationGameShadowView gameShadowView;

  @NonNull
  public final ImageView ivStopGame;

  @NonNull
  public final ExtensiveLifeLayout lifeLayout;

  @NonNull
  public final PercentRelativeLayout rlGamePassedView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ClassificationScroller scroller;

  @NonNull
  public final View splash;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvExplanationLayerHanyu;

  @NonNull
  public final TextView tvExplanationLayerPinyin;

  @NonNull
  public final TextView tvExplanationLayerTrans;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvRound;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ClassificationGameBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull View coverLayer, @NonNull PercentRelativeLayout dragonBoatLayout,
      @NonNull DragonBoatView dragonBoatView, @NonNull ImageView dragonFlag,
      @NonNull LinearLayout explanationContainer,
      @NonNull ClassificationGameBackgroundView gameBackgroundView,
      @NonNull ClassificationGameDecoView gameDecoView,
      @NonNull ClassificationGameLanesView gameLanesView,
      @NonNull ClassificationGameShadowView gameShadowView, @NonNull ImageView ivStopGame,
      @NonNull ExtensiveLifeLayout lifeLayout, @NonNull PercentRelativeLayout rlGamePassedView,
      @NonNull RelativeLayout rlTop, @NonNull ClassificationScroller scroller,
      @NonNull View splash, @NonNull TextView tvCategory, @NonNull TextView tvExplanationLayerHanyu,
      @NonNull TextView tvExplanationLayerPinyin, @NonNull TextView tvExplanationLayerTrans,
      @NonNull TextView tvGameScore, @NonNull TextView tvRound) {
    this.rootView = rootView;
    this.coverLayer = coverLayer;
    this.dragonBoatLayout = dragonBoatLayout;
    this.dragonBoatView = dragonBoatView;
    this.dragonFlag = dragonFlag;
    this.explanationContainer = explanationContainer;
    this.gameBackgroundView = gameBackgroundView;
    this.gameDecoView = gameDecoView;
    this.gameLanesView = gameLanesView;
    this.gameShadowView = gameShadowView;
    this.ivStopGame = ivStopGame;
    this.lifeLayout = lifeLayout;
    this.rlGamePassedView = rlGamePassedView;
    this.rlTop = rlTop;
    this.scroller = scroller;
    this.splash = splash;
    this.tvCategory = tvCategory;
    this.tvExplanationLayerHanyu = tvExplanationLayerHanyu;
    this.tvExplanationLayerPinyin = tvExplanationLayerPinyin;
    this.tvExplanationLayerTrans = tvExplanationLayerTrans;
    this.tvGameScore = tvGameScore;
    this.tvRound = tvRound;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater has no parent from which to build layout params,
   * and the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ClassificationGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ClassificationGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of parent, which
    // is the view bind needs. When attachment is asked for, the addView below does it.
    View root = inflater.inflate(2131558455, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, in a fixed order, and throws on the first one
   * that is absent.
   */
  @NonNull
  public static ClassificationGameBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block to the exception below. Falling out of the
    // block's end cannot happen, because the block ends in a return.
    missingId: {
      id = 2131362654;
      // findChildViewById searches the views under rootView for the given id and returns null when
      // none matches.
      View coverLayer = ViewBindings.findChildViewById(rootView, id);
      if (coverLayer == null) {
        break missingId;
      }

      id = 2131362824;
      // The result is typed by the variable it is assigned to. A view that has this id but is of
      // another class therefore fails with ClassCastException here, rather than producing null.
      PercentRelativeLayout dragonBoatLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragonBoatLayout == null) {
        break missingId;
      }

      id = 2131362825;
      DragonBoatView dragonBoatView = ViewBindings.findChildViewById(rootView, id);
      if (dragonBoatView == null) {
        break missingId;
      }

      id = 2131362826;
      ImageView dragonFlag = ViewBindings.findChildViewById(rootView, id);
      if (dragonFlag == null) {
        break missingId;
      }

      id = 2131362964;
      LinearLayout explanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (explanationContainer == null) {
        break missingId;
      }

      id = 2131363124;
      ClassificationGameBackgroundView gameBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (gameBackgroundView == null) {
        break missingId;
      }

      id = 2131363126;
      ClassificationGameDecoView gameDecoView = ViewBindings.findChildViewById(rootView, id);
      if (gameDecoView == null) {
        break missingId;
      }

      id = 2131363131;
      ClassificationGameLanesView gameLanesView = ViewBindings.findChildViewById(rootView, id);
      if (gameLanesView == null) {
        break missingId;
      }

      id = 2131363139;
      ClassificationGameShadowView gameShadowView = ViewBindings.findChildViewById(rootView, id);
      if (gameShadowView == null) {
        break missingId;
      }

      id = 2131363651;
      ImageView ivStopGame = ViewBindings.findChildViewById(rootView, id);
      if (ivStopGame == null) {
        break missingId;
      }

      id = 2131363887;
      ExtensiveLifeLayout lifeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifeLayout == null) {
        break missingId;
      }

      // Lookup order decides which id the error names. With both rlGamePassedView and tvRound
      // missing, the block stops at rlGamePassedView, and the message reports that id.
      id = 2131364776;
      PercentRelativeLayout rlGamePassedView = ViewBindings.findChildViewById(rootView, id);
      if (rlGamePassedView == null) {
        break missingId;
      }

      id = 2131364786;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = 2131364899;
      ClassificationScroller scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = 2131365147;
      View splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = 2131365631;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = 2131365641;
      TextView tvExplanationLayerHanyu = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanationLayerHanyu == null) {
        break missingId;
      }

      id = 2131365642;
      TextView tvExplanationLayerPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanationLayerPinyin == null) {
        break missingId;
      }

      id = 2131365643;
      TextView tvExplanationLayerTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanationLayerTrans == null) {
        break missingId;
      }

      id = 2131365646;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = 2131365678;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException when bind is given a root of another type,
      // even when all twenty-one children were found.
      return new ClassificationGameBinding((PercentRelativeLayout) rootView, coverLayer,
          dragonBoatLayout, dragonBoatView, dragonFlag, explanationContainer, gameBackgroundView,
          gameDecoView, gameLanesView, gameShadowView, ivStopGame, lifeLayout, rlGamePassedView,
          rlTop, scroller, splash, tvCategory, tvExplanationLayerHanyu, tvExplanationLayerPinyin,
          tvExplanationLayerTrans, tvGameScore, tvRound);
    }
    // getResourceName turns the id into its full resource name for the message. An id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing view's resource, so a layout that lacks a required id fails
    // with a readable message at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
