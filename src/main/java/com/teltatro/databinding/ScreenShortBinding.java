/*
 * Holds typed references for a small layout whose RelativeLayout root contains one required image
 * view. inflate builds the view and optionally attaches it, then bind checks for the image child
 * and builds the binding. If the child is missing, bind throws an exception that names its
 * resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout dialogMain;

  @NonNull
  public final ImageView screenShort;

  private ScreenShortBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dialogMain,
      @NonNull ImageView screenShort) {
    this.root = rootView;
    this.dialogMain = dialogMain;
    this.screenShort = screenShort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScreenShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when there is a parent, so the inflater returns the new root rather
    // than the parent, and bind needs that root.
    View root = inflater.inflate(2131558717, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenShortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialogMain is the root view itself, so getRoot and dialogMain return the same object; a
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout dialogMain = (RelativeLayout) rootView;

      id = 2131364883;
      ImageView screenShort = ViewBindings.findChildViewById(rootView, id);
      if (screenShort == null) {
        break missingId;
      }

      return new ScreenShortBinding((RelativeLayout) rootView, dialogMain, screenShort);
    }
    // Reached only when the image lookup returns null; id then holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
