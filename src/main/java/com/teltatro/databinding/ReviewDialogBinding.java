/*
 * Holds typed references to the views of a dialog layout, found once by id so callers avoid
 * repeated lookups. inflate creates the view tree without attaching it, optionally adds it to the
 * parent itself, then hands the root to bind, which resolves each child id in turn. The first
 * absent id stops the lookup and becomes a NullPointerException naming that resource, so a binding
 * is either complete or not created at all. The root RelativeLayout is exposed both through
 * getRoot and as layoutContent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public final class ReviewDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgBlackMask;

  @NonNull
  public final ImageView bgImgBottom;

  @NonNull
  public final ImageView bgImgUp;

  @NonNull
  public final HCButton btnDone;

  @NonNull
  public final HCButton btnReplay;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ListView listReview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * The parameter llBottome is stored as the field llBottom; every other argument maps to the
   * field of the same name.
   */
  private ReviewDialogBinding(@NonNull RelativeLayout rootView, @NonNull View bgBlackMask,
      @NonNull ImageView bgImgBottom, @NonNull ImageView bgImgUp, @NonNull HCButton btnDone,
      @NonNull HCButton btnReplay, @NonNull RelativeLayout layoutContent,
      @NonNull ListView listReview, @NonNull LinearLayout llBottome,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.bgBlackMask = bgBlackMask;
    this.bgImgBottom = bgImgBottom;
    this.bgImgUp = bgImgUp;
    this.btnDone = btnDone;
    this.btnReplay = btnReplay;
    this.layoutContent = layoutContent;
    this.listReview = listReview;
    this.llBottom = llBottome;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still gives the root layout params from parent, while attachment
    // is decided separately below.
    View root = inflater.inflate(R.layout.review_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below; only a full
    // set of views reaches the return.
    missingId: {
      id = R.id.bg_black_mask;
      View bgBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (bgBlackMask == null) {
        break missingId;
      }

      id = R.id.bg_img_bottom;
      ImageView bgImgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgImgBottom == null) {
        break missingId;
      }

      id = R.id.bg_img_up;
      ImageView bgImgUp = ViewBindings.findChildViewById(rootView, id);
      if (bgImgUp == null) {
        break missingId;
      }

      id = R.id.btnDone;
      HCButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnReplay;
      HCButton btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      // layoutContent is not looked up but is the root itself, so the root must be a
      // RelativeLayout or this cast throws ClassCastException.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.listReview;
      ListView listReview = ViewBindings.findChildViewById(rootView, id);
      if (listReview == null) {
        break missingId;
      }

      id = R.id.ll_bottome;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      return new ReviewDialogBinding((RelativeLayout) rootView, bgBlackMask, bgImgBottom, bgImgUp,
          btnDone, btnReplay, layoutContent, listReview, llBottom, rlContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
