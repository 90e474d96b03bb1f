/*
 * Gives typed access to the views of the complete_dialog layout without data binding. inflate
 * builds the view tree and hands its root to bind, which looks up five child views by id in a
 * fixed order and stops at the first one that is absent. The root itself must be a RelativeLayout
 * and is what getRoot() returns. A failed lookup ends in a NullPointerException naming that id, so
 * a binding is only built when every view is present.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class CompleteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backArea;

  @NonNull
  public final RelativeLayout completeTop;

  @NonNull
  public final Button quizButton;

  @NonNull
  public final Button replayButton;

  @NonNull
  public final TextView title;

  private CompleteDialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backArea,
      @NonNull RelativeLayout completeTopContainer, @NonNull Button quizBtn,
      @NonNull Button replayBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.backArea = backArea;
    this.completeTop = completeTopContainer;
    this.quizButton = quizBtn;
    this.replayButton = replayBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps inflate returning the layout root rather than parent, so bind
    // always receives that root. The view is added by hand afterwards, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteDialogBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in id.
    int id;
    missingId: {
      id = R.id.back_area;
      FrameLayout backArea = ViewBindings.findChildViewById(rootView, id);
      if (backArea == null) {
        break missingId;
      }

      id = R.id.completeTop;
      RelativeLayout completeTop = ViewBindings.findChildViewById(rootView, id);
      if (completeTop == null) {
        break missingId;
      }

      id = R.id.quizButton;
      Button quizButton = ViewBindings.findChildViewById(rootView, id);
      if (quizButton == null) {
        break missingId;
      }

      id = R.id.replayButton;
      Button replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new CompleteDialogBinding((RelativeLayout) rootView, backArea, completeTop, quizButton,
          replayButton, title);
    }
    // getResourceName turns the saved id into its package:type/entry form. For example, when the
    // fourth lookup fails, the message names the replayButton id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
