/*
 * Wraps a RelativeLayout-rooted layout with two TextViews and an ImageView. Both inflate overloads
 * produce the layout root and call bind. bind looks up segmentText, titleText and toneIcon in that
 * order and either returns a binding of all three or throws, naming the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SegmentToneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView segmentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView toneIcon;

  /**
   * Private, so the only way to obtain an instance is through bind after every lookup has
   * succeeded.
   */
  private SegmentToneBinding(@NonNull RelativeLayout rootView, @NonNull TextView segmentText,
      @NonNull TextView titleText, @NonNull ImageView toneIcon) {
    this.rootView = rootView;
    this.segmentText = segmentText;
    this.titleText = titleText;
    this.toneIcon = toneIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind gets the layout
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558773, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentToneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131364939;
      TextView segmentText = ViewBindings.findChildViewById(rootView, id);
      if (segmentText == null) {
        break missingId;
      }

      id = 2131365455;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If segmentText and titleText are found but toneIcon is not, id is 2131365488 when the
      // block is left, and the message names that resource.
      id = 2131365488;
      ImageView toneIcon = ViewBindings.findChildViewById(rootView, id);
      if (toneIcon == null) {
        break missingId;
      }

      return new SegmentToneBinding((RelativeLayout) rootView, segmentText, titleText, toneIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
