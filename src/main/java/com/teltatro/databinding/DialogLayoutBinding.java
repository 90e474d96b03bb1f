/*
 * Wraps a layout whose root is a LinearLayout holding one required child, found by id. inflate
 * builds the tree and hands it to bind, which looks up the child and throws with the id's resource
 * name when it is absent.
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

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogLayout dialogLayout;

  private DialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DialogLayout dialoglayout) {
    this.rootView = rootView;
    this.dialogLayout = dialoglayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets it supply layout params, while the call returns the
    // inflated root rather than the parent, which bind needs. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(2131558989, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362771;
      DialogLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      return new DialogLayoutBinding((LinearLayout) rootView, dialogLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
