/*
 * Binds a layout with a FrameLayout root and five required descendants: two ImageViews, a
 * LinearLayout and two TextViews. bind looks them up in a fixed order and stops at the first one
 * that is absent, throwing with that view's resource name. When all five are found, the root is
 * stored as both rootView and widgetRoot. The finished binding is immutable, and getRoot returns
 * the same FrameLayout as widgetRoot.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class StreakWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, the same object as widgetRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView streakFire;

  @NonNull
  public final LinearLayout streakLayout;

  @NonNull
  public final TextView streakNum;

  @NonNull
  public final TextView streakSubtitle;

  @NonNull
  public final ImageView widgetImg;

  /**
   * Not found by ID: bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  private StreakWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView streakFire,
      @NonNull LinearLayout streakLayout, @NonNull TextView streakNum,
      @NonNull TextView streakSubtitle, @NonNull ImageView widgetImg,
      @NonNull FrameLayout widgetRoot) {
    this.rootView = rootView;
    this.streakFire = streakFire;
    this.streakLayout = streakLayout;
    this.streakNum = streakNum;
    this.streakSubtitle = streakSubtitle;
    this.widgetImg = widgetImg;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131559646, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakWidgetBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that a break leaves it naming the view that was not found.
    int id;
    // Lookup order decides which ID is reported: if streak_num and widget_img are both absent, the
    // message names streak_num, because the block exits at the first failure.
    missingId: {
      id = R.id.streak_fire;
      ImageView streakFire = ViewBindings.findChildViewById(rootView, id);
      if (streakFire == null) {
        break missingId;
      }

      id = R.id.streak_layout;
      LinearLayout streakLayout = ViewBindings.findChildViewById(rootView, id);
      if (streakLayout == null) {
        break missingId;
      }

      id = R.id.streak_num;
      TextView streakNum = ViewBindings.findChildViewById(rootView, id);
      if (streakNum == null) {
        break missingId;
      }

      id = R.id.streak_subtitle;
      TextView streakSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (streakSubtitle == null) {
        break missingId;
      }

      id = R.id.widget_img;
      ImageView widgetImg = ViewBindings.findChildViewById(rootView, id);
      if (widgetImg == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and only after all five lookups succeed; a root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      return new StreakWidgetBinding((FrameLayout) rootView, streakFire, streakLayout, streakNum,
          streakSubtitle, widgetImg, widgetRoot);
    }
    // getResourceName expands the ID to package:type/entry form, so a missing subtitle gives a
    // message ending in id/streak_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
