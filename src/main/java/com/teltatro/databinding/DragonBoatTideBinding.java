/*
 * Gives typed access to the three CustomByWidthImageLayout children of a PercentRelativeLayout
 * root. Inflation always goes through bindView, which resolves dragon_boat, tide and tide_alt in
 * that order. It either returns a binding holding all three or throws a NullPointerException
 * naming the first id missing from the tree.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthImageLayout;

public final class DragonBoatTideBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final CustomByWidthImageLayout dragonBoat;

  @NonNull
  public final CustomByWidthImageLayout tide;

  @NonNull
  public final CustomByWidthImageLayout tideAlt;

  private DragonBoatTideBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull CustomByWidthImageLayout dragonBoat, @NonNull CustomByWidthImageLayout tide,
      @NonNull CustomByWidthImageLayout tideAlt) {
    this.rootView = rootView;
    this.dragonBoat = dragonBoat;
    this.tide = tide;
    this.tideAlt = tideAlt;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragonBoatTideBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-specific layout params.
    return inflateViewWithParent(inflater, null, false);
  }

  @NonNull
  public static DragonBoatTideBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives layout params suited to that parent
    // while still returning the inflated root for binding.
    View root = inflater.inflate(2131559174, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static DragonBoatTideBinding bindView(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order matters only for error reporting: with tide and tide_alt both absent, the
      // message names tide.
      id = R.id.dragon_boat;
      CustomByWidthImageLayout dragonBoat = ViewBindings.findChildViewById(rootView, id);
      if (dragonBoat == null) {
        break missingId;
      }

      id = R.id.tide;
      CustomByWidthImageLayout tide = ViewBindings.findChildViewById(rootView, id);
      if (tide == null) {
        break missingId;
      }

      id = R.id.tide_alt;
      CustomByWidthImageLayout tideAlt = ViewBindings.findChildViewById(rootView, id);
      if (tideAlt == null) {
        break missingId;
      }

      // Fails with a ClassCastException instead of the missing-view message if the root is not a
      // PercentRelativeLayout.
      return new DragonBoatTideBinding((PercentRelativeLayout) rootView, dragonBoat, tide,
          tideAlt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
