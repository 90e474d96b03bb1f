/*
 * Binds the question_input layout, a ToolTipRelativeLayout root with nine required children, among
 * them a keyboardless edit text, a custom keyboard view, a disable mask, a title and a constraint
 * guideline. The two inflate methods inflate the layout, optionally add it to a parent, and both
 * end in bind. bind looks up the children in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names it. A binding object therefore only exists when every
 * child was found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.KeyboardlessEditText;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class QuestionInputBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final KeyboardlessEditText answerArea;

  @NonNull
  public final View disableMask;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final CustomKeyboardView keyboard;

  @NonNull
  public final View stepView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Guideline titleGuideline;

  /**
   * The parameters step and title fill stepView and titleView; every other parameter maps to the
   * field of the same name.
   */
  private QuestionInputBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull KeyboardlessEditText answerArea, @NonNull View disableMask, @NonNull View divider,
      @NonNull RelativeLayout globalTipView, @NonNull RelativeLayout inputContainer,
      @NonNull CustomKeyboardView keyboard, @NonNull View step, @NonNull TextView title,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.answerArea = answerArea;
    this.disableMask = disableMask;
    this.divider = divider;
    this.globalTipView = globalTipView;
    this.inputContainer = inputContainer;
    this.keyboard = keyboard;
    this.stepView = step;
    this.titleView = title;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root comes back instead of parent, while parent still
    // supplies layout params; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.question_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id the error reports when several children are missing:
      // answer_area is checked first and title_guideline last.
      id = R.id.answer_area;
      KeyboardlessEditText answerArea = ViewBindings.findChildViewById(rootView, id);
      if (answerArea == null) {
        break missingId;
      }

      id = R.id.disable_mask;
      View disableMask = ViewBindings.findChildViewById(rootView, id);
      if (disableMask == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.global_tip_view;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.input_container;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.keyboard;
      CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.step;
      View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      // The Guideline is found and required through the same lookup as the other children.
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // Unlike the children, the root is cast rather than searched for, so a root that is not a
      // ToolTipRelativeLayout throws ClassCastException here.
      return new QuestionInputBinding((ToolTipRelativeLayout) rootView, answerArea, disableMask,
          divider, globalTipView, inputContainer, keyboard, stepView, titleView, titleGuideline);
    }
    // getResourceName turns the int id into its resource name; e.g. if keyboard is absent, id is
    // R.id.keyboard and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
