/*
 * View binding for the lesson_page layout, whose root is a ToolTipRelativeLayout. inflate builds
 * the tree and hands its root to bind. bind looks up thirteen required children in a fixed order
 * and builds the binding only when all are found; otherwise it throws, naming the first missing
 * id. The binding holds references only, and rootView and main are the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public final class LessonPageBinding2 implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final FrameLayout flowLayoutContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final RelativeLayout labelContainer;

  /**
   * Not found by a child lookup. bind assigns the root itself here, so main and getRoot() return
   * the same object.
   */
  @NonNull
  public final ToolTipRelativeLayout main;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final RelativeLayout pickHolder;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final LinearLayout scrollHolder;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final WordLayout step;

  @NonNull
  public final PowerFlowLayout title;

  @NonNull
  public final ConstraintLayout titleContainer;

  private LessonPageBinding2(@NonNull ToolTipRelativeLayout rootView,
      @NonNull PowerFlowLayout answerArea, @NonNull FrameLayout flowLayoutContainer,
      @NonNull RelativeLayout globalTipView, @NonNull RelativeLayout labelContainer,
      @NonNull ToolTipRelativeLayout main, @NonNull PowerFlowLayout pickArea,
      @NonNull RelativeLayout pickHolder, @NonNull TextView questionTitle,
      @NonNull LinearLayout scrollHolder, @NonNull NestedScrollView scrollView,
      @NonNull CustomButton speaker, @NonNull WordLayout step, @NonNull PowerFlowLayout title,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.answerArea = answerArea;
    this.flowLayoutContainer = flowLayoutContainer;
    this.globalTipView = globalTipView;
    this.labelContainer = labelContainer;
    this.main = main;
    this.pickArea = pickArea;
    this.pickHolder = pickHolder;
    this.questionTitle = questionTitle;
    this.scrollHolder = scrollHolder;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.step = step;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into LayoutParams, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, which bind needs. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.lesson_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonPageBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each step assigns id before searching, so on a break id still holds the view that failed.
    // For example, if answerArea and flowLayoutContainer exist but globalTipView does not, id ends
    // as R.id.globalTipView and no later lookup runs.
    missingId: {
      id = R.id.answerArea;
      PowerFlowLayout answerArea = ViewBindings.findChildViewById(rootView, id);
      if (answerArea == null) {
        break missingId;
      }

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

      id = R.id.labelContainer;
      RelativeLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      // The cast requires the lesson_page root. Any other root type throws ClassCastException
      // here, before pickArea and the remaining lookups run.
      ToolTipRelativeLayout main = (ToolTipRelativeLayout) rootView;

      id = R.id.pickArea;
      PowerFlowLayout pickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickArea == null) {
        break missingId;
      }

      id = R.id.pickHolder;
      RelativeLayout pickHolder = ViewBindings.findChildViewById(rootView, id);
      if (pickHolder == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.scrollHolder;
      LinearLayout scrollHolder = ViewBindings.findChildViewById(rootView, id);
      if (scrollHolder == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speaker;
      CustomButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.step;
      WordLayout step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.title;
      PowerFlowLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field is non-null as annotated.
      return new LessonPageBinding2((ToolTipRelativeLayout) rootView, answerArea,
          flowLayoutContainer, globalTipView, labelContainer, main, pickArea, pickHolder,
          questionTitle, scrollHolder, scrollView, speaker, step, title, titleContainer);
    }
    // getResourceName yields a name of the form package:id/entry, so the message ends with, for
    // example, id/globalTipView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
