/*
 * Inflates or wraps a select_item row and looks up its three required children: the main
 * LinearLayout, the title TextView and the select ImageButton. inflate always passes its result to
 * bind. bind checks each id in turn and stops at the first one missing, which it names in the
 * thrown exception.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltatro.R;

/**
 * View binding for select_item: a checkable row (title and check box) of the HSK underline filter.
 */
public final class SelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton select;

  private SelectItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main, @NonNull TextView title, @NonNull ImageButton select) {
    this.rootView = rootView;
    this.main = main;
    this.title = title;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the root take the parent's layout params while
    // inflate still returns the row itself, not the parent.
    View root = inflater.inflate(R.layout.select_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a failed lookup it names the first view that
    // was missing.
    int id;
    id = R.id.main;
    LinearLayout main = ViewBindings.findChildViewById(rootView, id);
    if (main != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.select;
        ImageButton select = ViewBindings.findChildViewById(rootView, id);
        if (select != null) {
          // The root itself must be a LinearLayout, or this cast throws ClassCastException.
          return new SelectItemBinding((LinearLayout) rootView, main, title, select);
        }
      }
    }
    // getResourceName gives a readable name of the form package:id/name, for example the one for
    // R.id.title when that child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
