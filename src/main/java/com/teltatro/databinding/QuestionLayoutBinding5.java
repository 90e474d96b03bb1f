/*
 * Holds direct references to the views of one inflated layout, found by id without data binding.
 * inflate builds the view tree and hands its root to bind, which looks up thirteen required
 * children one after another before building the holder. The root itself fills both rootView and
 * mainLayout. If any required child is absent, bind stops at that id and throws with the id's
 * resource name, so every holder it returns has all its fields set.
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

/**
 * All fields are final and set once. Instances come only from bind, either called directly or
 * through inflate.
 */
public final class QuestionLayoutBinding5 implements ViewBinding {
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
  public final HCButton continueBtn;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FrameLayout keyboardContainer;

  @NonNull
  public final PowerFlowLayout labelLayout;

  @NonNull
  public final FrameLayout labelMain;

  /**
   * This field refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final NestedScrollView questionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only copies references. All lookups and null checks happen in bind before this constructor is
   * called.
   */
  private QuestionLayoutBinding5(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBtnContainer, @NonNull RelativeLayout checkAndCountinueLayout,
      @NonNull HCButton checkBtn, @NonNull FrameLayout checkPanelLayout,
      @NonNull HCButton continueBtn, @NonNull HeaderBar headerBar,
      @NonNull LinearLayout headerContainer, @NonNull FrameLayout keyboardContainer,
      @NonNull PowerFlowLayout labelLayout, @NonNull FrameLayout labelMain,
      @NonNull RelativeLayout main, @NonNull CustomProgressBar progressBar,
      @NonNull NestedScrollView questionContainer, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.checkAndContinueLayout = checkAndCountinueLayout;
    this.checkBtn = checkBtn;
    this.checkPanelLayout = checkPanelLayout;
    this.continueBtn = continueBtn;
    this.headerBar = headerBar;
    this.headerContainer = headerContainer;
    this.keyboardContainer = keyboardContainer;
    this.labelLayout = labelLayout;
    this.labelMain = labelMain;
    this.mainLayout = main;
    this.progressBar = progressBar;
    this.questionContainer = questionContainer;
    this.recyclerView = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionLayoutBinding5 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionLayoutBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater returns this layout's own root rather than the
    // parent. A non-null parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(2131558530, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionLayoutBinding5 bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. When a break leaves this labeled block, id
    // therefore still names the view that was not found.
    missingId: {
      id = 2131362187;
      // Returns null if no view with this id is under the root. A view of a different type fails
      // this assignment with a ClassCastException.
      FrameLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = 2131362435;
      RelativeLayout checkAndCountinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkAndCountinueLayout == null) {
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

      id = 2131362591;
      HCButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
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

      id = 2131363782;
      FrameLayout labelMain = ViewBindings.findChildViewById(rootView, id);
      if (labelMain == null) {
        break missingId;
      }

      // The root serves as the main layout, so no lookup is needed. A root that is not a
      // RelativeLayout fails at this cast.
      RelativeLayout main = (RelativeLayout) rootView;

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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view.
      return new QuestionLayoutBinding5((RelativeLayout) rootView, bottomBtnContainer,
          checkAndCountinueLayout, checkBtn, checkPanelLayout, continueBtn, headerBar, headerContainer,
          keyboardContainer, labelLayout, labelMain, main, progressBar, questionContainer,
          recyclerView);
    }
    // Example: if checkBtn is missing, id still holds the value set just before its lookup, and
    // the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
