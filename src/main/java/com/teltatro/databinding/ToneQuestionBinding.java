/*
 * Holds typed references to the views of one layout after checking that each exists, including the
 * answer and pick areas, two input views and the scrolling question text. inflate builds the tree
 * from a layout resource and hands the root to bind. bind searches for fourteen ids in a fixed
 * order and stops at the first one that is absent. On success mainContainer is the root itself; on
 * failure a NullPointerException names the missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class ToneQuestionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores the same instance in mainContainer.
   */
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final PowerFlowLayout answerArea;

  /**
   * Looked up under R.id.constraint; the field name and the id differ, so search the layout for
   * constraint when changing it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout globalTipView;

  /**
   * A Guideline is a view too, so it is found by id and checked for null like the others.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final InputViewInLabelQuestion inputView;

  @NonNull
  public final RelativeLayout labelContainer;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final RelativeLayout pickContainer;

  @NonNull
  public final TextView questionDes;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToneInputView toneInputView;

  /**
   * Parameters constraint and main land in constraintLayout and mainContainer; the remaining
   * parameters share their field's name.
   */
  private ToneQuestionBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull PowerFlowLayout answerArea, @NonNull ConstraintLayout constraint,
      @NonNull RelativeLayout globalTipView, @NonNull Guideline guideline,
      @NonNull InputViewInLabelQuestion inputView, @NonNull RelativeLayout labelContainer,
      @NonNull ToolTipRelativeLayout main, @NonNull PowerFlowLayout pickArea,
      @NonNull RelativeLayout pickContainer, @NonNull TextView questionDes,
      @NonNull LinearLayout questionLayout, @NonNull LinearLayout scrollLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull ToneInputView toneInputView) {
    this.rootView = rootView;
    this.answerArea = answerArea;
    this.constraintLayout = constraint;
    this.globalTipView = globalTipView;
    this.guideline = guideline;
    this.inputView = inputView;
    this.labelContainer = labelContainer;
    this.mainContainer = main;
    this.pickArea = pickArea;
    this.pickContainer = pickContainer;
    this.questionDes = questionDes;
    this.questionLayout = questionLayout;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.title = title;
    this.toneInputView = toneInputView;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToneQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout parameters are not resolved against a
    // container, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToneQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, because inflating with
    // attachToRoot true would return the parent instead of the new root that bind needs.
    View root = inflater.inflate(2131558795, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToneQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // On a break, control skips to the lines after this block with id set to the lookup that
    // failed. For example, a missing guideline leaves id equal to R.id.guideline, and the message
    // names it.
    missingId: {
      id = R.id.answer_area;
      PowerFlowLayout answerArea = ViewBindings.findChildViewById(rootView, id);
      if (answerArea == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.global_tipView;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.input_view;
      InputViewInLabelQuestion inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.label_container;
      RelativeLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      // Taken from the root, not searched for; if the root is not a ToolTipRelativeLayout, this
      // cast throws ClassCastException before any later lookup runs.
      ToolTipRelativeLayout mainContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.pick_area;
      PowerFlowLayout pickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickArea == null) {
        break missingId;
      }

      id = R.id.pick_container;
      RelativeLayout pickContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickContainer == null) {
        break missingId;
      }

      id = R.id.question_des;
      TextView questionDes = ViewBindings.findChildViewById(rootView, id);
      if (questionDes == null) {
        break missingId;
      }

      id = R.id.question_layout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tone_input_view;
      ToneInputView toneInputView = ViewBindings.findChildViewById(rootView, id);
      if (toneInputView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned a view, so no field of the binding is
      // null.
      return new ToneQuestionBinding((ToolTipRelativeLayout) rootView, answerArea,
          constraintLayout, globalTipView, guideline, inputView, labelContainer, mainContainer,
          pickArea, pickContainer, questionDes, questionLayout, scrollLayout, scrollView, title,
          toneInputView);
    }
    // getResourceName gives a readable package:type/entry form of the id, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
