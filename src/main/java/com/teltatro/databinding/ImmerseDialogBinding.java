/*
 * Wraps a dialog layout, inflated from a fixed layout resource, in a binding that holds direct
 * references to its root RelativeLayout and four required child views. inflate always inflates
 * without attaching and adds the root to the parent itself when asked, then passes the root to
 * bind. bind looks up each child by id in turn and builds the binding only when all four are
 * found. The root view serves as both rootView and activityMainContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.immerse.layouts.DialogLayout;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.immerse.layouts.KeyPointsWindowView;

public final class ImmerseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMainContainer;

  @NonNull
  public final DialogLayout dialogLayout;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  @NonNull
  public final KeyPointsWindowView keyPointWindow;

  @NonNull
  public final View space;

  private ImmerseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainContainer, @NonNull DialogLayout dialogLayout,
      @NonNull ImmerseHeaderBar headerBar, @NonNull KeyPointsWindowView keyPointWindow,
      @NonNull View space) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.dialogLayout = dialogLayout;
    this.headerBar = headerBar;
    this.keyPointWindow = keyPointWindow;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, and bind
    // needs that root as its RelativeLayout. A non-null parent still supplies the layout params.
    View root = inflater.inflate(2131558521, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a lookup returns null, the break leaves
    // id naming the first missing view, and the code below reports it by resource name in a
    // NullPointerException.
    missingId: {
      // The root must be a RelativeLayout. Any other type fails this cast with a
      // ClassCastException before any child is checked.
      RelativeLayout activityMainContainer = (RelativeLayout) rootView;

      id = 2131362763;
      DialogLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = 2131363294;
      ImmerseHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131363693;
      KeyPointsWindowView keyPointWindow = ViewBindings.findChildViewById(rootView, id);
      if (keyPointWindow == null) {
        break missingId;
      }

      id = 2131365119;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ImmerseDialogBinding((RelativeLayout) rootView, activityMainContainer,
          dialogLayout, headerBar, keyPointWindow, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
