/*
 * Binds an exercise input layout by finding its eleven child views once and keeping them in final
 * fields, with the ToolTipRelativeLayout root returned by getRoot. Both inflate overloads end in
 * bind, which searches the root for each required id in turn. The object is built only when every
 * lookup succeeds. The first missing id stops the search and is reported by resource name in a
 * NullPointerException, so this class and the layout must keep the same ids and view types.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.KeyboardlessEditText;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class ExerciseInputBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final KeyboardlessEditText answerInput;

  @NonNull
  public final View disableMask;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final RCImageView image;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final CustomKeyboardView keyboardView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View stepView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Guideline titleGuideline;

  private ExerciseInputBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull KeyboardlessEditText answerArea, @NonNull View disableMask, @NonNull View divider,
      @NonNull RelativeLayout globalTipView, @NonNull RCImageView img,
      @NonNull RelativeLayout inputContainer, @NonNull CustomKeyboardView keyboard,
      @NonNull ConstraintLayout parent, @NonNull View step, @NonNull TextView title,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.answerInput = answerArea;
    this.disableMask = disableMask;
    this.divider = divider;
    this.globalTipView = globalTipView;
    this.image = img;
    this.inputContainer = inputContainer;
    this.keyboardView = keyboard;
    this.parentLayout = parent;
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
  public static ExerciseInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the root is added by hand afterwards.
    // Inflating with attach set would return the parent instead, and bind needs the layout's own
    // root.
    View root = inflater.inflate(2131558798, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseInputBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name whichever view
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block. Success leaves through the return at
    // its end, so the code after the block runs only on failure.
    missingId: {
      id = R.id.answer_input;
      // The result type comes from the variable, so a view of the wrong class under this id fails
      // with a ClassCastException rather than the missing-view error.
      KeyboardlessEditText answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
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

      id = R.id.image;
      RCImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_container;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      CustomKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.step_view;
      View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // The root itself is cast, so bind must receive the layout's ToolTipRelativeLayout root, not
      // an inner view.
      return new ExerciseInputBinding((ToolTipRelativeLayout) rootView, answerInput, disableMask,
          divider, globalTipView, image, inputContainer, keyboardView, parentLayout, stepView,
          titleView, titleGuideline);
    }
    // For example, if answer_input is found but disable_mask is not, id still holds
    // R.id.disable_mask and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
