/*
 * Gives typed access to the views of one layout rooted in a FrameLayout: inflate builds the tree
 * from a layout resource and hands its root to bind, which finds seven descendants by id and
 * passes them, with the root, to the private constructor. The root fills two fields, rootLayout
 * behind getRoot and the public mainContainer, so both refer to the same FrameLayout. A failed
 * lookup ends bind with a NullPointerException naming the missing id's resource, so bind never
 * builds a binding with a null view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.BadgeView;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class StreakBadgeBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, or through mainContainer, which holds the same
   * view.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RCRelativeLayout badgeContainer;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TextView earnAt;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView startLayout;

  @NonNull
  public final TextView streakName;

  @NonNull
  public final AppCompatImageView yellowBg;

  /**
   * Only bind calls this, in the argument order shown there; the parameter parent is stored as
   * parentLayout.
   */
  private StreakBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull RCRelativeLayout badgeContainer, @NonNull BadgeView badgeView,
      @NonNull TextView earnAt, @NonNull FrameLayout mainContainer,
      @NonNull ConstraintLayout parent, @NonNull AppCompatImageView startLayout,
      @NonNull TextView streakName, @NonNull AppCompatImageView yellowBg) {
    this.rootLayout = rootView;
    this.badgeContainer = badgeContainer;
    this.badgeView = badgeView;
    this.earnAt = earnAt;
    this.mainContainer = mainContainer;
    this.parentLayout = parent;
    this.startLayout = startLayout;
    this.streakName = streakName;
    this.yellowBg = yellowBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StreakBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes yield no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because with attachToRoot true inflate would return parent, not the new
    // root; parent is still used for the root's layout params.
    View root = inflater.inflate(2131558684, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakBadgeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // After a break, id still holds the value whose lookup failed, and the code below reports it.
    missingId: {
      id = 2131362068;
      RCRelativeLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = 2131362080;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131362837;
      TextView earnAt = ViewBindings.findChildViewById(rootView, id);
      if (earnAt == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, since findChildViewById looks only below
      // rootView; the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = 2131364313;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = 2131365192;
      AppCompatImageView startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = 2131365232;
      TextView streakName = ViewBindings.findChildViewById(rootView, id);
      if (streakName == null) {
        break missingId;
      }

      id = 2131365955;
      AppCompatImageView yellowBg = ViewBindings.findChildViewById(rootView, id);
      if (yellowBg == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new StreakBadgeBinding((FrameLayout) rootView, badgeContainer, badgeView, earnAt,
          mainContainer, parentLayout, startLayout, streakName, yellowBg);
    }
    // getResourceName gives the failed id in package:type/name form; for example, a layout without
    // yellowBg stops at the last lookup, after the first six have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
