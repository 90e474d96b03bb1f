/*
 * View binding for a layout whose root is a RelativeLayout holding a divider and two EditTexts.
 * inflate creates the layout and always routes through bind. bind looks up each child by id and
 * builds the object only when all of them are found, so no public field is null once an instance
 * exists.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class HintInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText hint;

  @NonNull
  public final EditText input;

  private HintInputBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull View divider, @NonNull EditText hint, @NonNull EditText input) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.hint = hint;
    this.input = input;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that inflate returns the new root, not the parent. A
    // non-null parent still supplies layout params, and the root is added afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(2131558990, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintInputBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // container is the root itself, so it needs no lookup and can never be reported missing. A
      // root that is not a RelativeLayout fails this cast with a ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hint;
      EditText hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new HintInputBinding((RelativeLayout) rootView, container, divider, hint, input);
    }
    // id still holds the last id tried, the one that came back null. If only the third lookup
    // fails, the message therefore ends with a name ending in id/input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
