/*
 * Holds typed references to the question_page layout's views once each has been checked to exist.
 * inflate builds the view tree and passes its root to bind. bind takes the root
 * ToolTipRelativeLayout as both rootView and baseContainer, then looks up the ten child views by
 * id in a fixed order. It throws an exception naming the first one it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public final class QuestionPageBinding2 implements ViewBinding {
  /**
   * The same object as baseContainer, since bind passes the cast rootView for both.
   */
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final FrameLayout flowLayoutContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton speakerButton;

  @NonNull
  public final WordLayout wordLayout;

  @NonNull
  public final PowerFlowLayout powerFlowLayout;

  @NonNull
  public final Guideline titleGuideline;

  /**
   * Parameter names differ from the fields: main fills mainLayout, rv fills recyclerView, speaker
   * fills speakerButton, step fills wordLayout, and title fills powerFlowLayout. Values are
   * matched only by position, so the argument order in bind decides which view lands in which
   * field.
   */
  private QuestionPageBinding2(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull FrameLayout flowLayoutContainer,
      @NonNull RelativeLayout globalTipView, @NonNull ConstraintLayout main,
      @NonNull TextView questionTitle, @NonNull RecyclerView rv,
      @NonNull NestedScrollView scrollView, @NonNull CustomButton speaker,
      @NonNull WordLayout step, @NonNull PowerFlowLayout title,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.flowLayoutContainer = flowLayoutContainer;
    this.globalTipView = globalTipView;
    this.mainLayout = main;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.speakerButton = speaker;
    this.wordLayout = step;
    this.powerFlowLayout = title;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static QuestionPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. Inflating with attach false keeps root as
   * the layout's own top view rather than parent, which is what bind expects.
   */
  @NonNull
  public static QuestionPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ToolTipRelativeLayout, or the first cast throws ClassCastException before
   * any lookup is done.
   */
  @NonNull
  public static QuestionPageBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself, so it is set before any lookup and needs no null check.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      // id is set before every lookup so that, after a break, it names the first child that was
      // missing.
      id = R.id.flowLayoutContainer;
      FrameLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutContainer == null) {
        break missingId;
      }

      id = R.id.globalTipView;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speakerButton;
      CustomButton speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.wordLayout;
      WordLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      id = R.id.powerFlowLayout;
      PowerFlowLayout powerFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerFlowLayout == null) {
        break missingId;
      }

      id = R.id.titleGuideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // The first two arguments are the same object, and the rest follow the constructor's
      // parameter order.
      return new QuestionPageBinding2((ToolTipRelativeLayout) rootView, baseContainer,
          flowLayoutContainer, globalTipView, mainLayout, questionTitle, recyclerView, scrollView,
          speakerButton, wordLayout, powerFlowLayout, titleGuideline);
    }
    // Only a break out of the labeled block reaches this point. The stored id is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
