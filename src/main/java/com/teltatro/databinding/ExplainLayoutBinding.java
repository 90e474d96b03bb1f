/*
 * Finds eleven views by id inside an explanation layout whose root is a RelativeLayout, and keeps
 * them in final fields. The two inflate methods inflate the layout and then always hand the new
 * root to bind. bind looks up each id in a fixed order and builds the binding only when all eleven
 * are present. On the first id that is missing, it throws a NullPointerException that names that
 * id's resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.game.view.BubbleLayout;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.PercentLinearLayout;

public final class ExplainLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BubbleLayout explainBubbleLayout;

  @NonNull
  public final ImageView explainDisorderingDown;

  @NonNull
  public final ImageView explainDisorderingUp;

  @NonNull
  public final FlowLayout explainSentence;

  @NonNull
  public final PercentLinearLayout explainSentenceParentLayout;

  @NonNull
  public final TextView explainTipText;

  @NonNull
  public final TextView explainTipTitle;

  @NonNull
  public final TextView explainTrans;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final FrameLayout llLayout2;

  @NonNull
  public final PercentRelativeLayout rlLayout1;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ExplainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleLayout explainBubbleLayout, @NonNull ImageView explainDisorderingDown,
      @NonNull ImageView explainDisorderingUp, @NonNull FlowLayout explainSentence,
      @NonNull PercentLinearLayout explainSentenceParentLayout, @NonNull TextView explainTipText,
      @NonNull TextView explainTipTitle, @NonNull TextView explainTrans,
      @NonNull ImageView feedback, @NonNull FrameLayout llLayout2,
      @NonNull PercentRelativeLayout rlLayout1) {
    this.rootView = rootView;
    this.explainBubbleLayout = explainBubbleLayout;
    this.explainDisorderingDown = explainDisorderingDown;
    this.explainDisorderingUp = explainDisorderingUp;
    this.explainSentence = explainSentence;
    this.explainSentenceParentLayout = explainSentenceParentLayout;
    this.explainTipText = explainTipText;
    this.explainTipTitle = explainTipTitle;
    this.explainTrans = explainTrans;
    this.feedback = feedback;
    this.llLayout2 = llLayout2;
    this.rlLayout1 = rlLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false. The parent only shapes the layout params,
    // and the inflater returns the layout's own root, which bind then casts to RelativeLayout.
    // With true, the inflater would return the parent instead.
    View root = inflater.inflate(2131559233, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so the code after the labeled block knows which lookup
    // failed.
    int id;
    // Each step sets id before looking up its view, then breaks out on null. For example, if every
    // view up to explainTrans is found but feedback is not, id still holds feedback's value and
    // the message names that resource.
    missingId: {
      id = 2131362953;
      BubbleLayout explainBubbleLayout = ViewBindings.findChildViewById(rootView, 2131362953);
      if (explainBubbleLayout == null) {
        break missingId;
      }

      id = 2131362954;
      ImageView explainDisorderingDown = ViewBindings.findChildViewById(rootView, 2131362954);
      if (explainDisorderingDown == null) {
        break missingId;
      }

      id = 2131362955;
      ImageView explainDisorderingUp = ViewBindings.findChildViewById(rootView, 2131362955);
      if (explainDisorderingUp == null) {
        break missingId;
      }

      id = 2131362957;
      FlowLayout explainSentence = ViewBindings.findChildViewById(rootView, 2131362957);
      if (explainSentence == null) {
        break missingId;
      }

      id = 2131362958;
      PercentLinearLayout explainSentenceParentLayout = ViewBindings.findChildViewById(rootView, 2131362958);
      if (explainSentenceParentLayout == null) {
        break missingId;
      }

      id = 2131362959;
      TextView explainTipText = ViewBindings.findChildViewById(rootView, 2131362959);
      if (explainTipText == null) {
        break missingId;
      }

      id = 2131362960;
      TextView explainTipTitle = ViewBindings.findChildViewById(rootView, 2131362960);
      if (explainTipTitle == null) {
        break missingId;
      }

      id = 2131362961;
      TextView explainTrans = ViewBindings.findChildViewById(rootView, 2131362961);
      if (explainTrans == null) {
        break missingId;
      }

      id = 2131363000;
      ImageView feedback = ViewBindings.findChildViewById(rootView, 2131363000);
      if (feedback == null) {
        break missingId;
      }

      id = 2131363930;
      FrameLayout llLayout2 = ViewBindings.findChildViewById(rootView, 2131363930);
      if (llLayout2 == null) {
        break missingId;
      }

      id = 2131364779;
      PercentRelativeLayout rlLayout1 = ViewBindings.findChildViewById(rootView, 2131364779);
      if (rlLayout1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the root view to be a
      // RelativeLayout.
      return new ExplainLayoutBinding((RelativeLayout) rootView, explainBubbleLayout,
          explainDisorderingDown, explainDisorderingUp, explainSentence, explainSentenceParentLayout,
          explainTipText, explainTipTitle, explainTrans, feedback, llLayout2, rlLayout1);
    }
    // Turns the failing id into its resource name for the message. Resources.getResourceName
    // throws NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
