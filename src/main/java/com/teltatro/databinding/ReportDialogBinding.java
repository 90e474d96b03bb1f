/*
 * Gives typed access to the views of the report_dialog layout under a FrameLayout root. These are
 * two option rows (each a container, an image button and a text), a close button, a description
 * field, a title, a screenshot image and a send button. The inflate overloads build the view tree
 * and pass it to bind, which resolves each view by id in a fixed sequence. bind either returns a
 * binding holding all of them or throws an exception naming the first id not found. No field
 * changes after construction.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.DialogSendBtn;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields are public and final, set once from views that bind has already checked for null.
   */
  @NonNull
  public final ImageButton aOptionButton;

  @NonNull
  public final RelativeLayout aOptionContainer;

  @NonNull
  public final TextView aText;

  @NonNull
  public final ImageButton bOptionButton;

  @NonNull
  public final RelativeLayout bOptionContainer;

  @NonNull
  public final TextView bText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText description;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final ImageView reportScreenShot;

  @NonNull
  public final DialogSendBtn sendButton;

  /**
   * Several parameter names are shorter than the fields they fill; for example, aOption sets
   * aOptionButton and sendBtn sets sendButton.
   */
  private ReportDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageButton aOption,
      @NonNull RelativeLayout aOptionContainer, @NonNull TextView aTxt,
      @NonNull ImageButton bOption, @NonNull RelativeLayout bOptionContainer,
      @NonNull TextView bTxt, @NonNull ImageButton closeBtn, @NonNull EditText description,
      @NonNull AppCompatTextView dialogTitle, @NonNull ImageView reportScreenShot,
      @NonNull DialogSendBtn sendBtn) {
    this.rootView = rootView;
    this.aOptionButton = aOption;
    this.aOptionContainer = aOptionContainer;
    this.aText = aTxt;
    this.bOptionButton = bOption;
    this.bOptionContainer = bOptionContainer;
    this.bText = bTxt;
    this.closeButton = closeBtn;
    this.description = description;
    this.dialogTitle = dialogTitle;
    this.reportScreenShot = reportScreenShot;
    this.sendButton = sendBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order: the A row, the B row, close, description, title, screenshot,
      // send. id holds the current lookup so that the failure message can name it.
      id = R.id.A_option_button;
      ImageButton aOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (aOptionButton == null) {
        break missingId;
      }

      id = R.id.A_option_container;
      RelativeLayout aOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (aOptionContainer == null) {
        break missingId;
      }

      id = R.id.A_text;
      // The local names AText and BText differ from the fields aText and bText they end up in.
      TextView AText = ViewBindings.findChildViewById(rootView, id);
      if (AText == null) {
        break missingId;
      }

      id = R.id.B_option_button;
      ImageButton bOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (bOptionButton == null) {
        break missingId;
      }

      id = R.id.B_option_container;
      RelativeLayout bOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bOptionContainer == null) {
        break missingId;
      }

      id = R.id.B_text;
      TextView BText = ViewBindings.findChildViewById(rootView, id);
      if (BText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.report_screen_shot;
      ImageView reportScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (reportScreenShot == null) {
        break missingId;
      }

      id = R.id.sendButton;
      DialogSendBtn sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Argument order must match the constructor. Swapping two views of the same type, such as
      // two of the ImageButtons, would still compile but bind the wrong view.
      return new ReportDialogBinding((FrameLayout) rootView, aOptionButton, aOptionContainer,
          AText, bOptionButton, bOptionContainer, BText, closeButton, description, dialogTitle,
          reportScreenShot, sendButton);
    }
    // Example: if every lookup through dialogTitle succeeds but report_screen_shot is absent, id
    // is R.id.report_screen_shot and the exception ends with its resource name. Later views such
    // as sendButton are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
