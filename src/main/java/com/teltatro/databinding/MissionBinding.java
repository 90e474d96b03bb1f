/*
 * Gives typed access to a mission layout: a FrameLayout, an ImageView, a TextView, a
 * ColorArcProgressBar and a second RCRelativeLayout below the RCRelativeLayout root. bind checks
 * each required child by id and stops at the first one absent; the root itself is used as
 * mainlayoutInMission. inflate builds the layout and passes the new root to bind, and the final
 * fields do not change after that.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class MissionBinding implements ViewBinding {
  /**
   * Same object as mainlayoutInMission; kept separately so getRoot can return it.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final FrameLayout backBgInMission;

  @NonNull
  public final ImageView finishViewInMission;

  @NonNull
  public final TextView labelInMission;

  @NonNull
  public final RCRelativeLayout mainlayoutInMission;

  @NonNull
  public final ColorArcProgressBar progressInMission;

  /**
   * Found by id, so unlike mainlayoutInMission it is a different view from the root, even though
   * both have the type RCRelativeLayout.
   */
  @NonNull
  public final RCRelativeLayout progressLayoutInMission;

  private MissionBinding(@NonNull RCRelativeLayout rootView, @NonNull FrameLayout backBgInMission,
      @NonNull ImageView finishViewInMission, @NonNull TextView labelInMission,
      @NonNull RCRelativeLayout mainlayoutInMission,
      @NonNull ColorArcProgressBar progressInMission,
      @NonNull RCRelativeLayout progressLayoutInMission) {
    this.rootView = rootView;
    this.backBgInMission = backBgInMission;
    this.finishViewInMission = finishViewInMission;
    this.labelInMission = labelInMission;
    this.mainlayoutInMission = mainlayoutInMission;
    this.progressInMission = progressInMission;
    this.progressLayoutInMission = progressLayoutInMission;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new view, which bind needs, while the
    // parent still supplies layout params. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131559344, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so a break leaves it naming the failed view.
    // Lookups run in the same order as the fields.
    missingId: {
      id = R.id.back_bg_in_mission;
      FrameLayout backBgInMission = ViewBindings.findChildViewById(rootView, id);
      if (backBgInMission == null) {
        break missingId;
      }

      id = R.id.finish_view_in_mission;
      ImageView finishViewInMission = ViewBindings.findChildViewById(rootView, id);
      if (finishViewInMission == null) {
        break missingId;
      }

      id = R.id.label_in_mission;
      TextView labelInMission = ViewBindings.findChildViewById(rootView, id);
      if (labelInMission == null) {
        break missingId;
      }

      // The root is taken as mainlayoutInMission without a search, so it cannot trigger the
      // missing-view error; a root of another class throws ClassCastException instead.
      RCRelativeLayout mainlayoutInMission = (RCRelativeLayout) rootView;

      id = R.id.progress_in_mission;
      ColorArcProgressBar progressInMission = ViewBindings.findChildViewById(rootView, id);
      if (progressInMission == null) {
        break missingId;
      }

      id = R.id.progress_layout_in_mission;
      RCRelativeLayout progressLayoutInMission = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutInMission == null) {
        break missingId;
      }

      return new MissionBinding((RCRelativeLayout) rootView, backBgInMission, finishViewInMission,
          labelInMission, mainlayoutInMission, progressInMission, progressLayoutInMission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
