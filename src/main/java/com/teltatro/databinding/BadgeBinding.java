/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout. The
 * inflate methods build the view tree from a fixed layout resource id and pass it to bind. bind
 * looks up three child views by id and reuses the root itself as badgeMainLayout. All references
 * are final, so a binding stays tied to the single view tree it was built from.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class BadgeBinding implements ViewBinding {
  /**
   * This is the same object as badgeMainLayout, because bind casts the one view it receives for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeDesc;

  @NonNull
  public final AppCompatImageView badgeImg;

  @NonNull
  public final ConstraintLayout badgeMainLayout;

  @NonNull
  public final Guideline guideline;

  private BadgeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView badgeDesc,
      @NonNull AppCompatImageView badgeImg, @NonNull ConstraintLayout badgeMainLayout,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.badgeDesc = badgeDesc;
    this.badgeImg = badgeImg;
    this.badgeMainLayout = badgeMainLayout;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, so the returned view is the layout's own root rather
    // than parent. If parent is given it still supplies layout params, and the attaching is done
    // on the next line.
    View root = inflater.inflate(2131559109, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves id holding the first view
    // that was not found.
    missingId: {
      id = R.id.badge_desc;
      AppCompatTextView badgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (badgeDesc == null) {
        break missingId;
      }

      id = R.id.badge_img;
      AppCompatImageView badgeImg = ViewBindings.findChildViewById(rootView, id);
      if (badgeImg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException here.
      ConstraintLayout badgeMainLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new BadgeBinding((ConstraintLayout) rootView, badgeDesc, badgeImg, badgeMainLayout,
          guideline);
    }
    // getResourceName gives a package:type/entry string, so a missing badge_img produces a message
    // ending in id/badge_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
