/*
 * Holds typed references to the views of an inflated feedback dialog so callers skip repeated
 * lookups. inflate builds the view tree from one fixed layout, optionally attaches it to a parent,
 * and passes the root to bind. bind can also be called on a view that is already inflated. It
 * finds each of ten required children by ID and builds the binding, and all fields are set once in
 * the private constructor. If a child is missing, construction stops with an exception that names
 * that child's resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.DialogSendBtn;

public final class DialogFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding contract requires; it is the same
   * view handed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final EditText input;

  @NonNull
  public final PowerFlowLayout options;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final ImageButton rateCloseBtn;

  @NonNull
  public final DialogSendBtn rateSubmitBtn;

  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes a view it has checked for every
   * argument.
   */
  private DialogFeedbackBinding(@NonNull FrameLayout rootView, @NonNull EditText input,
      @NonNull PowerFlowLayout options, @NonNull HCProgressBar progress,
      @NonNull ImageButton rateCloseBtn, @NonNull DialogSendBtn rateSubmitBtn,
      @NonNull LinearLayout rcLayout, @NonNull ScrollView scrollView,
      @NonNull TextView subtitle, @NonNull TextView textCount, @NonNull TextView title) {
    this.root = rootView;
    this.input = input;
    this.options = options;
    this.progress = progress;
    this.rateCloseBtn = rateCloseBtn;
    this.rateSubmitBtn = rateSubmitBtn;
    this.rcLayout = rcLayout;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.textCount = textCount;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // false because inflating with attach true returns the parent instead of the new root, and
    // bind must receive the root.
    View root = inflater.inflate(2131558677, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so after a break it identifies exactly the child that
    // was not found.
    int id;
    // Every lookup breaks out of this labeled block on null, so reaching the return means all ten
    // children were found, checked in the order listed.
    missingId: {
      id = 2131363514;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131364278;
      PowerFlowLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = 2131364475;
      HCProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131364596;
      ImageButton rateCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateCloseBtn == null) {
        break missingId;
      }

      id = 2131364602;
      DialogSendBtn rateSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateSubmitBtn == null) {
        break missingId;
      }

      id = 2131364617;
      LinearLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      id = 2131364896;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365274;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131365386;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; any other root type throws ClassCastException here.
      return new DialogFeedbackBinding((FrameLayout) rootView, input, options, progress,
          rateCloseBtn, rateSubmitBtn, rcLayout, scrollView, subtitle, textCount, title);
    }
    // For example, if the progress lookup returns null, id still holds the third ID,
    // getResourceName expands it to its full resource name, and the message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
