/*
 * Binds a layout whose root is a RelativeLayout and requires eight child views by id: two plain
 * Views, a GradientLayout, two HCButtons, a ListView, a LinearLayout and a RelativeLayout. The
 * root itself is exposed twice, through getRoot() and layoutContent. inflate expands the layout
 * detached, adds it to the parent when asked and calls bind. bind returns a binding only when
 * every lookup finds its view; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public final class ReviewPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgBlackMask;

  @NonNull
  public final GradientLayout bgGradient;

  @NonNull
  public final View bgPureColor;

  @NonNull
  public final HCButton btnBottom;

  @NonNull
  public final HCButton btnLater;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ListView listReview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlContainer;

  private ReviewPopupBinding(@NonNull RelativeLayout rootView, @NonNull View bgBlackMask,
      @NonNull GradientLayout bgGradient, @NonNull View bgPureColor, @NonNull HCButton btnBottom,
      @NonNull HCButton btnLater, @NonNull RelativeLayout layoutContent,
      @NonNull ListView listReview, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.bgBlackMask = bgBlackMask;
    this.bgGradient = bgGradient;
    this.bgPureColor = bgPureColor;
    this.btnBottom = btnBottom;
    this.btnLater = btnLater;
    this.layoutContent = layoutContent;
    this.listReview = listReview;
    this.llBottom = llBottom;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself, so bind receives the right view;
    // the parent here only supplies layout params.
    View root = inflater.inflate(2131558482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id left at that lookup's
    // value.
    missingId: {
      id = R.id.bg_black_mask;
      View bgBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (bgBlackMask == null) {
        break missingId;
      }

      id = R.id.bg_gradient;
      GradientLayout bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.bg_pure_color;
      View bgPureColor = ViewBindings.findChildViewById(rootView, id);
      if (bgPureColor == null) {
        break missingId;
      }

      id = R.id.btn_bottom;
      HCButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_later;
      HCButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so id is not updated and this step cannot
      // cause the missing-view error.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.list_review;
      ListView listReview = ViewBindings.findChildViewById(rootView, id);
      if (listReview == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // All eight lookups succeeded; rootView is passed both as the root and, through
      // layoutContent, as a field.
      return new ReviewPopupBinding((RelativeLayout) rootView, bgBlackMask, bgGradient,
          bgPureColor, btnBottom, btnLater, layoutContent, listReview, llBottom, rlContainer);
    }
    // For example, if btn_later is absent, the checks for bg_black_mask through btn_bottom pass,
    // id stays R.id.btn_later and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
