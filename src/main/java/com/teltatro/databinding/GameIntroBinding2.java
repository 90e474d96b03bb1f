/*
 * Gives typed access to the views of one inflated layout without data binding: inflate creates the
 * tree from a layout resource, and bind finds each needed descendant by id, so the private
 * constructor receives only non-null views. A missing view stops bind with a NullPointerException
 * naming the id's resource, before any binding object exists. mainContainer is not looked up but
 * is the root itself, so it and getRoot return the same ConstraintLayout. The fields are final and
 * set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HCProgressBar;

public final class GameIntroBinding2 implements ViewBinding {
  /**
   * Kept private so callers reach the root through getRoot from the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView dailyGameName;

  @NonNull
  public final RelativeLayout desContainer;

  @NonNull
  public final ImageView gameIntroPic;

  @NonNull
  public final ImageView gradientTopCover;

  @NonNull
  public final View guidelineInGameHeader;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout retryLayout;

  @NonNull
  public final ImageView startBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout unlockBtn;

  /**
   * Only bind calls this, after checking every argument for null; achorView is stored as
   * anchorView.
   */
  private GameIntroBinding2(@NonNull ConstraintLayout rootView, @NonNull View achorView,
      @NonNull TextView dailyGameName, @NonNull RelativeLayout desContainer,
      @NonNull ImageView gameIntroPic, @NonNull ImageView gradientTopCover,
      @NonNull View guidelineInGameHeader, @NonNull ConstraintLayout headerContainer,
      @NonNull HCProgressBar loadingLayout, @NonNull ConstraintLayout mainContainer,
      @NonNull FrameLayout retryLayout, @NonNull ImageView startBtn, @NonNull TextView title,
      @NonNull LinearLayout unlockBtn) {
    this.rootLayout = rootView;
    this.anchorView = achorView;
    this.dailyGameName = dailyGameName;
    this.desContainer = desContainer;
    this.gameIntroPic = gameIntroPic;
    this.gradientTopCover = gradientTopCover;
    this.guidelineInGameHeader = guidelineInGameHeader;
    this.headerContainer = headerContainer;
    this.loadingLayout = loadingLayout;
    this.mainContainer = mainContainer;
    this.retryLayout = retryLayout;
    this.startBtn = startBtn;
    this.title = title;
    this.unlockBtn = unlockBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GameIntroBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params from the root's layout attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameIntroBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true inflate would return
    // parent instead of the new root and bind would search the wrong view; parent still supplies
    // the root's layout params.
    View root = inflater.inflate(2131558626, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameIntroBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131361868;
      View achorView = ViewBindings.findChildViewById(rootView, id);
      // A break leaves the block at once, so later ids are never searched; if this first lookup
      // fails, the message names the anchor view's id.
      if (achorView == null) {
        break missingId;
      }

      id = 2131362690;
      TextView dailyGameName = ViewBindings.findChildViewById(rootView, id);
      if (dailyGameName == null) {
        break missingId;
      }

      id = 2131362733;
      RelativeLayout desContainer = ViewBindings.findChildViewById(rootView, id);
      if (desContainer == null) {
        break missingId;
      }

      id = 2131363130;
      ImageView gameIntroPic = ViewBindings.findChildViewById(rootView, id);
      if (gameIntroPic == null) {
        break missingId;
      }

      id = 2131363199;
      ImageView gradientTopCover = ViewBindings.findChildViewById(rootView, id);
      if (gradientTopCover == null) {
        break missingId;
      }

      id = 2131363253;
      View guidelineInGameHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidelineInGameHeader == null) {
        break missingId;
      }

      id = 2131363301;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131363947;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, since findChildViewById looks only below
      // rootView; this cast and the one in the return throw ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = 2131364710;
      FrameLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = 2131365189;
      ImageView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365723;
      LinearLayout unlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtn == null) {
        break missingId;
      }

      // Reached only when all 12 lookups returned views.
      return new GameIntroBinding2((ConstraintLayout) rootView, achorView, dailyGameName,
          desContainer, gameIntroPic, gradientTopCover, guidelineInGameHeader, headerContainer,
          loadingLayout, mainContainer, retryLayout, startBtn, title, unlockBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
