/*
 * Turns an inflated view tree into an object holding typed references to its named views, so
 * callers reach the answer, pick and dialog areas through fields instead of repeated lookups.
 * Either inflate variant builds the tree from a layout resource and passes its root to bind. bind
 * looks each required child up by id in a fixed order and stops at the first one that is absent.
 * On success every field is non-null and mainContainer is the same object as the root; on failure
 * a NullPointerException names the missing id.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class DialogPanelsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same ToolTipRelativeLayout instance that bind also stores in
   * mainContainer.
   */
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final PowerFlowLayout answerAreaB;

  @NonNull
  public final DialogView dialogA;

  @NonNull
  public final DialogView dialogB;

  @NonNull
  public final DialogView dialogC;

  @NonNull
  public final DialogView dialogD;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final RelativeLayout dialogLayoutB;

  @NonNull
  public final CardView labelContainer;

  @NonNull
  public final CardView labelContainerB;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private DialogPanelsBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull PowerFlowLayout answerArea, @NonNull PowerFlowLayout answerAreaB,
      @NonNull DialogView dialogA, @NonNull DialogView dialogB, @NonNull DialogView dialogC,
      @NonNull DialogView dialogD, @NonNull RelativeLayout dialogLayout,
      @NonNull RelativeLayout dialogLayoutB, @NonNull CardView labelContainer,
      @NonNull CardView labelContainerB, @NonNull ToolTipRelativeLayout mainContainer,
      @NonNull PowerFlowLayout pickArea, @NonNull TextView questionTitle,
      @NonNull LinearLayout scrollLayout, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.answerArea = answerArea;
    this.answerAreaB = answerAreaB;
    this.dialogA = dialogA;
    this.dialogB = dialogB;
    this.dialogC = dialogC;
    this.dialogD = dialogD;
    this.dialogLayout = dialogLayout;
    this.dialogLayoutB = dialogLayoutB;
    this.labelContainer = labelContainer;
    this.labelContainerB = labelContainerB;
    this.mainContainer = mainContainer;
    this.pickArea = pickArea;
    this.questionTitle = questionTitle;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPanelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's own layout parameters are not resolved against
    // any container, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPanelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches here, so the root's layout parameters are
    // generated from the parent. The inflater still returns the new root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(2131558855, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPanelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labelled block: every failed lookup breaks out of it with id still holding the id that was
    // being searched, and only the successful path returns from inside.
    missingId: {
      id = R.id.answer_area;
      PowerFlowLayout answerArea = ViewBindings.findChildViewById(rootView, id);
      if (answerArea == null) {
        break missingId;
      }

      id = R.id.answer_area_b;
      PowerFlowLayout answerAreaB = ViewBindings.findChildViewById(rootView, id);
      if (answerAreaB == null) {
        break missingId;
      }

      id = R.id.dialog_a;
      DialogView dialogA = ViewBindings.findChildViewById(rootView, id);
      if (dialogA == null) {
        break missingId;
      }

      id = R.id.dialog_b;
      DialogView dialogB = ViewBindings.findChildViewById(rootView, id);
      if (dialogB == null) {
        break missingId;
      }

      id = R.id.dialog_c;
      DialogView dialogC = ViewBindings.findChildViewById(rootView, id);
      if (dialogC == null) {
        break missingId;
      }

      id = R.id.dialog_d;
      DialogView dialogD = ViewBindings.findChildViewById(rootView, id);
      if (dialogD == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout_b;
      RelativeLayout dialogLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutB == null) {
        break missingId;
      }

      id = R.id.label_container;
      CardView labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.label_container_b;
      CardView labelContainerB = ViewBindings.findChildViewById(rootView, id);
      if (labelContainerB == null) {
        break missingId;
      }

      // The root itself serves as mainContainer, so no lookup is made; a root of another type
      // fails this cast with a ClassCastException instead of the missing-view exception.
      ToolTipRelativeLayout mainContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.pick_area;
      PowerFlowLayout pickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickArea == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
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

      // Reached only when all fourteen lookups succeeded, so each constructor argument is
      // non-null.
      return new DialogPanelsBinding((ToolTipRelativeLayout) rootView, answerArea, answerAreaB,
          dialogA, dialogB, dialogC, dialogD, dialogLayout, dialogLayoutB, labelContainer,
          labelContainerB, mainContainer, pickArea, questionTitle, scrollLayout, scrollView);
    }
    // For example, if dialog_c is absent, id still holds R.id.dialog_c and getResourceName turns
    // it into a package:type/entry string ending in id/dialog_c, so the message points at that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind and both inflate variants get no
    // checked failure to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
