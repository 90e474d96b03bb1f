/*
 * Wraps a layout whose root is a RelativeLayout and holds five required child views found by id.
 * inflate creates the view tree without attaching it, adds it to the parent when asked, and then
 * hands it to bind. bind looks up each child and either builds the binding or throws, naming the
 * first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;

public final class PowerFlowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PowerFlowLayout content;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView badTextView;

  @NonNull
  public final TextView goodTextView;

  @NonNull
  public final LinearLayout wrongContainer;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present.
   */
  private PowerFlowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull PowerFlowLayout content,
      @NonNull LinearLayout right, @NonNull TextView tvBad, @NonNull TextView tvGood,
      @NonNull LinearLayout wrong) {
    this.rootView = rootView;
    this.content = content;
    this.right = right;
    this.badTextView = tvBad;
    this.goodTextView = tvGood;
    this.wrongContainer = wrong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned root is the inflated
    // view itself rather than the parent. The view is added to the parent by hand below.
    View root = inflater.inflate(R.layout.power_flow_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerFlowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.content;
      PowerFlowLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      TextView badTextView = ViewBindings.findChildViewById(rootView, id);
      if (badTextView == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView goodTextView = ViewBindings.findChildViewById(rootView, id);
      if (goodTextView == null) {
        break missingId;
      }

      id = R.id.wrong;
      LinearLayout wrongContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrongContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new PowerFlowLayoutBinding((RelativeLayout) rootView, content, right, badTextView,
          goodTextView, wrongContainer);
    }
    // id still holds the lookup that failed. For example, if tv_good is absent, the message names
    // that resource rather than any earlier id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
