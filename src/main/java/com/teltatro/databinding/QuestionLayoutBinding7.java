/*
 * Holds typed references to the views of one inflated layout with a RelativeLayout root, using
 * plain view binding. Both inflate overloads reach bind. bind resolves eleven children by resource
 * id in declaration order and takes the root itself as the main layout. It constructs the holder
 * only when every lookup succeeds; otherwise it throws with the name of the id that failed. No
 * state is shared besides the fields, which are fixed at construction.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.HCButton;

public final class QuestionLayoutBinding7 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final RelativeLayout checkAndContinueLayout;

  @NonNull
  public final HCButton checkBtn;

  @NonNull
  public final FrameLayout checkPanelLayout;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FrameLayout keyboardContainer;

  @NonNull
  public final PowerFlowLayout labelLayout;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final NestedScrollView questionContainer;

  @NonNull
  public final RecyclerView questList;

  /**
   * Some parameter names differ from the fields they fill: checkAndCountinueLayout sets
   * checkAndContinueLayout, main sets mainLayout and rv sets questList. Match arguments by
   * position when editing.
   */
  private QuestionLayoutBinding7(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBtnContainer, @NonNull RelativeLayout checkAndCountinueLayout,
      @NonNull HCButton checkBtn, @NonNull FrameLayout checkPanelLayout,
      @NonNull HeaderBar headerBar, @NonNull LinearLayout headerContainer,
      @NonNull FrameLayout keyboardContainer, @NonNull PowerFlowLayout labelLayout,
      @NonNull RelativeLayout main, @NonNull CustomProgressBar progressBar,
      @NonNull NestedScrollView questionContainer, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.checkAndContinueLayout = checkAndCountinueLayout;
    this.checkBtn = checkBtn;
    this.checkPanelLayout = checkPanelLayout;
    this.headerBar = headerBar;
    this.headerContainer = headerContainer;
    this.keyboardContainer = keyboardContainer;
    this.labelLayout = labelLayout;
    this.mainLayout = main;
    this.progressBar = progressBar;
    this.questionContainer = questionContainer;
    this.questList = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionLayoutBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionLayoutBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it still receives layout parameters from parent. It is
    // then added by hand if attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionLayoutBinding7 bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and stop at the first miss. id always holds the id last
    // tried, so the exception after the block names exactly that view. For example, if headerBar
    // is absent, the four earlier lookups succeed, id is left at headerBar's id, and later views
    // are never searched.
    missingId: {
      id = 2131362187;
      FrameLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = 2131362435;
      RelativeLayout checkAndContinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkAndContinueLayout == null) {
        break missingId;
      }

      id = 2131362441;
      HCButton checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = 2131362450;
      FrameLayout checkPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkPanelLayout == null) {
        break missingId;
      }

      id = 2131363294;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131363301;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131363698;
      FrameLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = 2131363781;
      PowerFlowLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      // The root is taken as mainLayout without a lookup, so it can never be the missing view. The
      // cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = 2131364476;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364564;
      NestedScrollView questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = 2131364820;
      RecyclerView questList = ViewBindings.findChildViewById(rootView, id);
      if (questList == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null, which is what lets every field be
      // marked @NonNull.
      return new QuestionLayoutBinding7((RelativeLayout) rootView, bottomBtnContainer,
          checkAndContinueLayout, checkBtn, checkPanelLayout, headerBar, headerContainer,
          keyboardContainer, labelLayout, mainLayout, progressBar, questionContainer, questList);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no name in the
    // resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
