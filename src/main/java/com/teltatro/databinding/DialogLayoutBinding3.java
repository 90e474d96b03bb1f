/*
 * Implements ViewBinding for a LinearLayout root with a single required DialogLayout child found
 * by id. Instances come only from bindView, either directly or after inflateViewWithRoot inflates
 * the layout, and bindView throws if the child is missing.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.lesson.view.DialogLayout;

public final class DialogLayoutBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogLayout dialogLayout;

  private DialogLayoutBinding3(@NonNull LinearLayout rootView,
      @NonNull DialogLayout dialogLayout) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding3 bindView(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the constructor call while id still holds
    // the id that was not found.
    missingId: {
      id = 2131362771;
      DialogLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      return new DialogLayoutBinding3((LinearLayout) rootView, dialogLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogLayoutBinding3 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithRoot(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding3 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means bindView always receives the layout's own root. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
