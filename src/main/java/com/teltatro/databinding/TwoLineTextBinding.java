/*
 * Binds a RelativeLayout root holding two text views by finding each child by id. inflate always
 * inflates detached and then calls bind. bind builds the binding only if both ids are found. If
 * one is missing, it throws a NullPointerException that names the first missing id.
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

public final class TwoLineTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textLine;

  @NonNull
  public final TextView textView;

  private TwoLineTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView textLine,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textLine = textLine;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLineTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind. Attaching is done
    // by hand next, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131559422, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLineTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the id that was not found. For example,
    // if textLine exists but textView does not, the message names textView's resource.
    missingId: {
      id = 2131365394;
      TextView textLine = ViewBindings.findChildViewById(rootView, 2131365394);
      if (textLine == null) {
        break missingId;
      }

      id = 2131365381;
      TextView textView = ViewBindings.findChildViewById(rootView, 2131365381);
      if (textView == null) {
        break missingId;
      }

      // Only reached when both views are found. The cast requires the root to be a RelativeLayout.
      return new TwoLineTextBinding((RelativeLayout) rootView, textLine, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
