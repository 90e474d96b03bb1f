/*
 * Exposes a LinearLayout root as a ViewBinding whose one named view is that same root. inflate
 * builds the tree from the layout resource, adds it to the parent when asked, and hands it to
 * bind. bind checks for null and wraps the root twice, once as the root and once as msgLayer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class MsgLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout msgLayer;

  private MsgLayerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout msgLayer) {
    this.rootView = rootView;
    this.msgLayer = msgLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the parent's layout params but leaves attaching to the next step.
    // A null parent with attachToParent set to true throws a NullPointerException in addView.
    View root = inflater.inflate(2131558937, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgLayerBinding bind(@NonNull View rootView) {
    // The explicit check turns a null view into a NullPointerException with a clear message
    // instead of a failure later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the message layer.
    LinearLayout msgLayer = (LinearLayout) rootView;

    // Both fields refer to the same view, and a root that is not a LinearLayout throws a
    // ClassCastException.
    return new MsgLayerBinding((LinearLayout) rootView, msgLayer);
  }
}
