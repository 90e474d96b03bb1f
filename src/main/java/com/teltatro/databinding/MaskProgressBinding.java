/*
 * View binding for R.layout.mask_progress, whose root is a PercentRelativeLayout. inflate creates
 * the tree and passes its root to bind. bind takes the root as maskAll and looks up the one child
 * it needs. getRoot and maskAll therefore return the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class MaskProgressBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final PercentRelativeLayout maskAll;

  @NonNull
  public final TextView progressText;

  private MaskProgressBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout maskAll, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.maskAll = maskAll;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns the view unattached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that attaching, when requested, happens in the explicit addView
    // below; parent must then be non-null.
    View root = inflater.inflate(R.layout.mask_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskProgressBinding bind(@NonNull View rootView) {
    // Looks up the required view; a missing one is reported by its ID.
    int id;
    missingId: {
      // The root doubles as maskAll, so a root of any other type throws ClassCastException here
      // before any ID lookup.
      PercentRelativeLayout maskAll = (PercentRelativeLayout) rootView;

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new MaskProgressBinding((PercentRelativeLayout) rootView, maskAll, progressText);
    }
    // Only progress_text can be missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
