/*
 * Implements ViewBinding for a FrameLayout root with one required TextView child found by id.
 * bindView throws a NullPointerException naming the id when that child is absent. inflateView and
 * inflateViewWithRoot inflate the layout and return the result of bindView.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PianwuAnalysisBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pianwuAnalysisText;

  private PianwuAnalysisBinding2(@NonNull FrameLayout rootView,
      @NonNull TextView pianwuAnalysisText) {
    this.rootView = rootView;
    this.pianwuAnalysisText = pianwuAnalysisText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PianwuAnalysisBinding2 bindView(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips construction and leaves id set to the id that was
    // not found. The error message then resolves that id to a resource name.
    missingId: {
      id = 2131364343;
      TextView pianwuAnalysisText = ViewBindings.findChildViewById(rootView, id);
      if (pianwuAnalysisText == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new PianwuAnalysisBinding2((FrameLayout) rootView, pianwuAnalysisText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PianwuAnalysisBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithRoot(inflater, null, false);
  }

  @NonNull
  public static PianwuAnalysisBinding2 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559031, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
