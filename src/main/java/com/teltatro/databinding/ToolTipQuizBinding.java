/*
 * Holds typed references to a quiz screen's views under a ToolTipRelativeLayout root, including
 * two PowerFlowLayout containers, a custom keyboard, a scroll view with its inner
 * ConstraintLayout, a question title, a translation text and a mask view. Both inflate overloads
 * create the tree with the parent used only for LayoutParams, then call bind. bind looks up all
 * eleven children in a fixed order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. Every field is final and set once in the
 * private constructor, so a binding always holds all eleven children as found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class ToolTipQuizBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final PowerFlowLayout describeContainer;

  @NonNull
  public final View disableMask;

  @NonNull
  public final LinearLayout flowLayoutContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final PowerFlowLayout inputContainer;

  @NonNull
  public final CustomKeyboardView keyboard;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View step;

  @NonNull
  public final TextView trans;

  /**
   * Private, so a binding is built only by bind after all eleven lookups succeed; each parameter
   * is stored in the field of the same name.
   */
  private ToolTipQuizBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull PowerFlowLayout describeContainer, @NonNull View disableMask,
      @NonNull LinearLayout flowLayoutContainer, @NonNull RelativeLayout globalTipView,
      @NonNull PowerFlowLayout inputContainer, @NonNull CustomKeyboardView keyboard,
      @NonNull TextView questionTitle, @NonNull ConstraintLayout scrollLayout,
      @NonNull NestedScrollView scrollView, @NonNull View step, @NonNull TextView trans) {
    this.rootView = rootView;
    this.describeContainer = describeContainer;
    this.disableMask = disableMask;
    this.flowLayoutContainer = flowLayoutContainer;
    this.globalTipView = globalTipView;
    this.inputContainer = inputContainer;
    this.keyboard = keyboard;
    this.questionTitle = questionTitle;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.step = step;
    this.trans = trans;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolTipQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolTipQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so attaching is done only by the addView below; when
    // attachToParent is true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(2131558870, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTipQuizBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is set before each search, so after a break it holds the id that was not found; with
    // describeContainer and disableMask present but flow_layout_container absent, the exception
    // names flow_layout_container.
    missingId: {
      id = R.id.describeContainer;
      PowerFlowLayout describeContainer = ViewBindings.findChildViewById(rootView, id);
      if (describeContainer == null) {
        break missingId;
      }

      id = R.id.disableMask;
      View disableMask = ViewBindings.findChildViewById(rootView, id);
      if (disableMask == null) {
        break missingId;
      }

      id = R.id.flow_layout_container;
      LinearLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutContainer == null) {
        break missingId;
      }

      id = R.id.globalTipView;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      PowerFlowLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // The lookup is generic, so the result is typed by the local variable; a view with this id
      // of another class fails with ClassCastException rather than the missing-view error.
      id = R.id.keyboard;
      CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Any View is accepted here, so only a missing id can fail this step.
      id = R.id.step;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.trans;
      TextView trans = ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      // The root is cast to ToolTipRelativeLayout and throws ClassCastException for any other root
      // type.
      return new ToolTipQuizBinding((ToolTipRelativeLayout) rootView, describeContainer, disableMask,
          flowLayoutContainer, globalTipView, inputContainer, keyboard, questionTitle,
          scrollLayout, scrollView, step, trans);
    }
    // Reached only through a break from the labeled block; a successful bind returns before this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
