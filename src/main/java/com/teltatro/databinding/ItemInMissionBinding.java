/*
 * View binding that checks for one required MissionProgressView inside a FrameLayout root and
 * exposes it. inflate builds the layout, attaches it by hand when asked and then calls bind. bind
 * looks the child up by its id and throws NullPointerException with the resource name of the id if
 * the child is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.ui.MissionProgressView;

public final class ItemInMissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MissionProgressView missionProgress;

  private ItemInMissionBinding(@NonNull FrameLayout rootView,
      @NonNull MissionProgressView missionProgress) {
    this.rootView = rootView;
    this.missionProgress = missionProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which keeps the layout params from parent. The addView
    // below does the attaching only when attachToParent is true.
    View root = inflater.inflate(2131559027, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMissionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labelled block gives one exit path for a missing view. The break skips the return and
    // falls through to the throw with id already set.
    missingId: {
      // findChildViewById searches under rootView. A null result means the layout lacks the
      // required progress view.
      MissionProgressView missionProgress = ViewBindings.findChildViewById(rootView, R.id.item_in_mission);
      if (missionProgress == null) {
        id = R.id.item_in_mission;
        break missingId;
      }
      // The cast requires rootView to be a FrameLayout, and a different root type throws
      // ClassCastException.
      return new ItemInMissionBinding((FrameLayout) rootView, missionProgress);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
