/*
 * Wraps a RelativeLayout whose five TextViews are found by resource id. inflate loads the layout
 * and passes its root to bind. bind looks up each child in turn and builds the binding only when
 * every one is present. Callers reach the views through the public final fields and the root
 * through getRoot.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InitialsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fLabel;

  @NonNull
  public final TextView finals;

  @NonNull
  public final TextView iLabel;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView title;

  private InitialsBinding(@NonNull RelativeLayout rootView, @NonNull TextView fLabel,
      @NonNull TextView finals, @NonNull TextView iLabel, @NonNull TextView initials,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.fLabel = fLabel;
    this.finals = finals;
    this.iLabel = iLabel;
    this.initials = initials;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitialsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which is what bind
    // needs; addView attaches it by hand. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558763, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitialsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it naming the
    // missing view for the error below.
    missingId: {
      id = 2131362978;
      TextView fLabel = ViewBindings.findChildViewById(rootView, id);
      if (fLabel == null) {
        break missingId;
      }

      id = 2131363021;
      TextView finals = ViewBindings.findChildViewById(rootView, id);
      if (finals == null) {
        break missingId;
      }

      id = 2131363398;
      TextView iLabel = ViewBindings.findChildViewById(rootView, id);
      if (iLabel == null) {
        break missingId;
      }

      id = 2131363500;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout; the lookups above
      // do not check the root's type.
      return new InitialsBinding((RelativeLayout) rootView, fLabel, finals, iLabel, initials,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
